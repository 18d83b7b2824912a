package app.eventstore

import java.util.concurrent.ConcurrentHashMap

/**
 * The analytics session kept in memory for this process: the user properties (each with the time
 * it was set) and the events tracked so far, oldest first.
 */
class SessionStore {

    /** The analytics user id of this install, when it is known. */
    @Volatile
    var userId: String? = null

    /** Property name to (value, epoch millis when it was set). */
    val userProperties: MutableMap<String, Pair<String, Long>> = ConcurrentHashMap()

    private val eventLog = ArrayList<Pair<String, Map<String, Any>>>()

    val events: List<Pair<String, Map<String, Any>>>
        get() = synchronized(eventLog) { ArrayList(eventLog) }

    fun trackEvent(eventName: String, params: Map<String, Any>) {
        synchronized(eventLog) {
            eventLog.add(eventName to HashMap(params))
        }
    }
}
