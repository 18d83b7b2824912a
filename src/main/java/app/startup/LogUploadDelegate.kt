package app.startup

import android.app.Application
import app.firebase.FirebaseUploader
import app.upload.UploadRequest
import app.util3.TaggedLogger
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import log.upload.LogUploader

/**
 * Sends log files to the app's Firebase Storage bucket, under
 * PACKAGE/synerix_log_report/USER_ID/FILE_NAME.
 */
class LogUploadDelegate : LogUploader {

    private val uploader by lazy {
        FirebaseUploader(FirebaseStorage.getInstance(), TaggedLogger("log-upload"))
    }

    /** The log upload's preamble: sys info, app and user ids, purchase state. */
    override suspend fun beforeUpload() = AppStartup.initialize()

    override suspend fun upload(application: Application, logFile: File, userId: String): Boolean {
        val location = FirebaseStorage.getInstance().reference
            .child(application.packageName)
            .child("synerix_log_report")
            .child(userId)
            .child(logFile.name)
            .toString()
        return uploader.uploadFile(UploadRequest(logFile, location))
    }
}
