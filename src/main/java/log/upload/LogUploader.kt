package log.upload

import android.app.Application
import java.io.File

/**
 * Sends one log file to the app's log store; true when it arrived.
 */
interface LogUploader {
    suspend fun upload(application: Application, logFile: File, userId: String): Boolean
}
