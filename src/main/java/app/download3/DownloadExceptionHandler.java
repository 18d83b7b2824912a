/*
 * Handles a download error by logging it under the downloader-download tag, then showing a
 * DownloadErrorDialog on the main dispatcher, suspending the caller until that block returns.
 */
package app.download3;

import kotlin.Unit;

import app.log.AnalyticsHolder;
import app.log.AnalyticsLogger;
import app.log.LogSink;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * 下载异常处理类
 */
public final class DownloadExceptionHandler {

    /**
     * Logs the error at level 6 to every sink, then shows the error dialog on the main thread.
     */
    public static Object handleException(final Throwable error, final Continuation continuation) {
        final AnalyticsLogger logger = AnalyticsHolder.instance;
        logger.tag("downloader-download");
        if (logger.isLoggable(6)) {
            final LogSink[] sinks = AnalyticsHolder.sinks;
            String message = null;
            for (LogSink sink : sinks) {
                // The message stays null until the first sink loggable at 6; that sink and every
                // later one get handleException, earlier ones get null, and every sink receives
                // the call.
                if (message == null && sink.isLoggable(6)) {
                    message = "handleException";
                }
                sink.log(6, message, error);
            }
        }
        final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        final Object withContext = BuildersKt.withContext(Dispatchers.getMain(), (scope, cont) -> {
            new DownloadErrorDialog(error).show();
            return Unit.INSTANCE;
        }, continuation);
        // When withContext suspends, its marker is returned so the caller suspends too; otherwise
        // the dialog has already been shown and Unit is returned.
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }

}
