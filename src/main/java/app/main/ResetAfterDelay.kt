/*
 * Waits four seconds, then sets permissionDialogExtra to false.
 */
package app.main

import kotlinx.coroutines.delay

/**
 * 延迟设置 permissionDialogExtra.value = false
 */
suspend fun resetAfterDelay(viewModel: MainViewModel) {
    delay(4000L)
    viewModel.permissionDialogExtra.value = false
}
