/*
 * Suspends while the given drawer state animates to open.
 */
package app.main

import androidx.compose.material3.DrawerState

/**
 * 打开侧边抽屉
 */
suspend fun loadOpenState(state: DrawerState) {
    state.open()
}
