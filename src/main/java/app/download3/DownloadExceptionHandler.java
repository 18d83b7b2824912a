package app.download3;

import ct.Unit;

import gy.AnalyticsHolder;
import gy.AnalyticsLogger;
import gy.LogSink;

import ht.CoroutineSingletons;

import jt.Continuation2;

import mw.BuildersKt;
import mw.Dispatchers;

import rw.IoDispatcher;

import tw.CoroutineDispatcher;

/**
 * 下载异常处理类
 */
public final class DownloadExceptionHandler {

    /**
     * Logs the error at level 6 to every sink, then shows the error dialog on the IO dispatcher.
     */
    public static Object handleException(final Throwable error, final Continuation2 continuation) {
        final AnalyticsLogger logger = AnalyticsHolder.instance;
        logger.info("downloader-download");
        if (logger.isLoggable(6)) {
            final LogSink[] sinks = AnalyticsHolder.sinks;
            String message = null;
            for (LogSink sink : sinks) {
                // The first sink that accepts level 6 sets the message. Sinks before it are passed
                // a null message.
                if (message == null && sink.isLoggable(6)) {
                    message = "handleException";
                }
                sink.log(6, message, error);
            }
        }
        final CoroutineDispatcher dispatcher = Dispatchers.DEFAULT;
        final Object withContext = BuildersKt.withContext(IoDispatcher.INSTANCE, new DownloadErrorDialog(error, null), continuation);
        // A suspended marker is returned unchanged so that the caller suspends too.
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }

}
