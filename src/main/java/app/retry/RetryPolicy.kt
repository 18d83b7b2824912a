package app.retry

/**
 * A retry limit of [maxRetries] tries, handed out by ValueSupplier's kind 12. Nothing in the app
 * asks for one yet.
 */
class RetryPolicy(val maxRetries: Int)
