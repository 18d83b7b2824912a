package app.batch

/**
 * The app's analytics call as BatchConfig.logEvent carries it: an event name and its parameters.
 */
typealias LogEvent = (String, Any?) -> Unit
