package app.reports

/**
 * A non-fatal report for Crashlytics: message says what failed, cause is the original failure.
 * kind tells the reporting site (2: a failed download).
 */
class ErrorReport(message: String, cause: Throwable?, val kind: Int) : Exception(message, cause)
