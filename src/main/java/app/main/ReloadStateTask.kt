/*
 * Calls refresh on the given StateSource and then returns.
 */
package app.main

import app.dispatch.StateSource

internal suspend fun reloadStateTask(source: StateSource) {
    source.refresh()
}
