package app.flow

import app.download3.DownloadExceptionHandler
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Reports a download failure through DownloadExceptionHandler: logs it and shows its dialog.
 */
suspend fun DownloadExceptionHandler.handle(error: Throwable) {
    suspendCoroutineUninterceptedOrReturn<Any?> { DownloadExceptionHandler.handleException(error, it) }
}
