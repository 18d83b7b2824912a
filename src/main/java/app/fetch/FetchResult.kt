package app.fetch

/**
 * Outcome of one run: the value the handling step returned, or the error it failed with.
 */
open class FetchResult<I, R>(
    val request: I,
    val data: R?,
    val error: Throwable?,
)
