package log.upload

import android.app.Application
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The log collector: FileLogTree writes the app's log lines into files under logDir, files over
 * maxFileSizeMb are deleted by cleanExpiredLogs, and upload hands the files to the uploader App
 * plugs in.
 */
object LogManager {

    /** Sends a log file on; App sets it when remote config turns log collection on. */
    @JvmField
    @Volatile
    var uploader: LogUploader? = null

    /** True once the file log tree and the flush observer are installed. */
    @JvmField
    @Volatile
    var initialized: Boolean = false

    /** Set by the settings screen before its first upload. */
    @JvmField
    @Volatile
    var handler: Any? = null

    /** Where the log files are written: files/xlog in the app's private storage, set by FileLogTree. */
    @JvmField
    @Volatile
    var logDir: String = ""

    /** A log file larger than this (in MB) is deleted by cleanExpiredLogs. */
    @JvmField
    val maxFileSizeMb: Float = 10f

    private val uploadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The log files written so far, oldest name first; empty when there are none. */
    @JvmStatic
    fun logFiles(): List<File> =
        File(logDir).takeIf { logDir.isNotEmpty() }?.listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()

    @Suppress("UNCHECKED_CAST")
    suspend fun cleanExpiredLogs() {
        withContext(Dispatchers.IO, CleanOldLogFiles(this, null) as suspend CoroutineScope.() -> Any?)
    }

    /** The user id and delete choice of the last upload, which UploadLogWorker sends under. */
    @JvmField
    @Volatile
    var userId: String = ""

    @JvmField
    @Volatile
    var deleteAfterUpload: Boolean = false

    /**
     * Hands every log file to WorkManager (LogUploader.upload), which sends it through the uploader
     * under userId; with deleteAfterUpload a file that was sent is deleted. Nothing happens while
     * no uploader is set.
     */
    @JvmStatic
    fun upload(application: Application, userId: String, deleteAfterUpload: Boolean) {
        val uploader = uploader ?: return
        this.userId = userId
        this.deleteAfterUpload = deleteAfterUpload
        uploadScope.launch {
            uploader.beforeUpload()
            for (file in logFiles()) {
                LogUploader.upload(application, file.path, true)
            }
        }
    }
}
