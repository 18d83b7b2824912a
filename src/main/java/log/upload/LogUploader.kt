package log.upload

import android.app.Application
import java.io.File

/**
 * Sends one log file to the app's log store; true when it arrived.
 */
interface LogUploader {
    /** Runs once before the files of an upload are sent (the app writes its preamble to the log). */
    suspend fun beforeUpload() {}

    suspend fun upload(application: Application, logFile: File, userId: String): Boolean
}
