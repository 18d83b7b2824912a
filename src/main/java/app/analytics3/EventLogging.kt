package app.analytics3

import params.EventParams

/**
 * Logs [eventName] with the parameters that [block] adds.
 */
inline fun logEvent(eventName: String, block: EventParams.() -> Unit) {
    Analytics.logEvent(eventName, EventParams().apply(block).bundle)
}
