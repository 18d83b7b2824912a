package app.analytics3

/** Logs an analytics event with its parameters (Analytics.logEvent). */
object EventTracker {
    fun logEvent(eventName: String, params: Map<String, Any?>) = Analytics.logEvent(eventName, params)

    fun track(eventName: String, params: Map<String, Any?>) = logEvent(eventName, params)
}
