package log.upload

/** Where the log collector caches its log files and the path of the file being written. */
class LogUploadConfig(
    val cacheLogDir: String,
    val logPath: String,
)
