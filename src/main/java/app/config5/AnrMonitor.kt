package app.config5

/** Holds the ANR watchdog that App starts; a watchdog that is replaced stops. */
object AnrMonitor {

    @Volatile
    var current: AnrDetector? = null
        set(value) {
            field?.interrupt()
            field = value
        }
}
