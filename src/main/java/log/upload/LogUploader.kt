package log.upload

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.synerix.log.collect.UploadLogWorker
import java.io.File

/**
 * Sends one log file to the app's log store; true when it arrived.
 */
interface LogUploader {
    /** Runs once before the files of an upload are sent (the app writes its preamble to the log). */
    suspend fun beforeUpload() {}

    suspend fun upload(application: Application, logFile: File, userId: String): Boolean

    companion object {
        /**
         * Enqueues the file at path as an UploadLogWorker and has UploadStateObserver follow its
         * work; with retry, a failed work is enqueued once more.
         */
        @JvmStatic
        fun upload(application: Application, path: String, retry: Boolean) {
            // on a device work-runtime's manifest initializer starts WorkManager with the app; the
            // project's manifest leaves it out, so it starts here on first use
            if (!WorkManager.isInitialized()) WorkManager.initialize(application, Configuration.Builder().build())
            val workManager = WorkManager.getInstance(application)
            val request = OneTimeWorkRequest.Builder(UploadLogWorker::class.java)
                .setInputData(workDataOf(UploadLogWorker.KEY_PATH to path)).build()
            workManager.enqueue(request)
            val liveData = workManager.getWorkInfoByIdLiveData(request.id)
            Handler(Looper.getMainLooper()).post {
                liveData.observeForever(UploadStateObserver(liveData, retry, application, path))
            }
        }
    }
}
