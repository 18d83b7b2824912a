package app.main

import app.dispatch.StateSource

/**
 * Delegates wholly to the source's refresh and adds no work of its own.
 */
internal suspend fun refreshStateTask(source: StateSource) {
    source.refresh()
}
