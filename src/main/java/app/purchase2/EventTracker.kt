package app.purchase2

/**
 * Analytics sink of the purchase code: one named event with string parameters.
 */
interface EventTracker {
    fun logEvent(name: String, params: Map<String, String?>)
}
