package app.billing2

import app.core.AppServices

/** Logs this value under the message (debug level of the app's logger). */
fun Any?.dbg(message: String) {
    AppServices.getLogger()?.logMessage { "$message: $this" }
}

/** Logs this message with the failure that ended the step (error level of the app's logger). */
infix fun String.fails(error: Throwable) {
    AppServices.getLogger()?.logError(error) { this }
}
