/*
 * Waits one second, then sets b to true on the view model's dialogEvents and calls its s.
 */
package app.main

import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import kotlinx.coroutines.delay

internal suspend fun MainActivity.delayedSaveTask() {
    delay(1000L)
    val tracker = viewModel.dialogEvents
    tracker.b = true
    tracker.s()
}
