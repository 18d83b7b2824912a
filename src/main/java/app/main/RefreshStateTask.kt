/*
 * Suspends until the given DrawerState, imported here as StateSource, has closed.
 */
package app.main

import androidx.compose.material3.DrawerState as StateSource

internal suspend fun refreshStateTask(source: StateSource) {
    source.close()
}
