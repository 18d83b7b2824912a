package app.util3

/**
 * The callback of the online version check: its failures go to the app's error log.
 */
class UpdateCallback {

    fun logError(error: Exception) {
        SystemUtils.logError(error)
    }
}
