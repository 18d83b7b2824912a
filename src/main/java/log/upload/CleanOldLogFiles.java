/*
 * Coroutine body that walks the log manager's log directory, logs each file's path and size in
 * megabytes under the LogFile tag, and deletes any file larger than the manager's maxFileSizeMb,
 * logging whether that delete succeeded. A missing directory, a plain file in its place or a
 * failed listing leaves nothing to scan.
 */
package log.upload;

import app.galdelix.DebugLogSupplier;
import app.log.AnalyticsHolder;
import app.log.AnalyticsLogger;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CleanOldLogFiles extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogManager cleaner;

    public CleanOldLogFiles(LogManager logManager, Continuation continuation) {
        super(2, continuation);
        this.cleaner = logManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body at once,
        // returning Unit.
        CleanOldLogFiles cleanOldLogFiles = (CleanOldLogFiles) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cleanOldLogFiles.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        LogUploader uploader = LogManager.uploader;
        LogManager cleaner = this.cleaner;
        File logDir = new File(cleaner.logDir);
        boolean exists = logDir.exists();
        File[] files;
        if (!exists || !logDir.isDirectory() || (files = logDir.listFiles()) == null) {
            files = new File[0];
        }
        int length = files.length;
        for (int i = 0; i < length; i++) {
            File file = files[i];
            // A file that vanished after listing gets -1, giving a small negative size.
            long fileLength = file.exists() ? file.length() : -1L;
            float f = 1024;
            // Bytes to megabytes: 3,145,728 / 1024 / 1024 = 3.0.
            float sizeMb = (fileLength / f) / f;
            AnalyticsLogger analyticsLogger = AnalyticsHolder.instance;
            analyticsLogger.tag("LogFile");
            analyticsLogger.log(new LogFileInfoMessage(file, sizeMb));
            // Strictly greater, so a file exactly at the limit is kept.
            if (sizeMb > cleaner.maxFileSizeMb) {
                boolean delete = file.delete();
                analyticsLogger.tag("LogFile");
                analyticsLogger.log(new DebugLogSupplier(delete, 3));
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CleanOldLogFiles(this.cleaner, continuation);
    }
}
