package app.log

/**
 * Holds the app logger and its sinks. Timber is the one sink from the start; more are planted
 * with plant().
 */
object AnalyticsHolder {

    @JvmField
    val instance: AnalyticsLogger = AnalyticsLogger

    @JvmField
    val logger: AnalyticsLogger = AnalyticsLogger

    @JvmField
    @Volatile
    var sinks: Array<LogSink> = arrayOf(TimberSink())

    val trees: List<LogSink>
        get() = sinks.asList()

    @JvmStatic
    @Synchronized
    fun plant(sink: LogSink) {
        sinks = sinks + sink
    }
}
