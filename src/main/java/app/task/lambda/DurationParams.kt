package app.task.lambda

import params.EventParams

/**
 * Adds a video's duration to an event, in whole seconds.
 */
fun durationParams(durationMs: Long): (EventParams) -> Unit = { params ->
    params.param("duration", (durationMs / 1000).toString())
}
