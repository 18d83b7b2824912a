/*
 * Waits until the view model's current song becomes non-null. It then loads that song into a new
 * player on the main dispatcher.
 */
package ui.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

suspend fun currentSongObserverCoroutine(viewModel: MusicPlayerViewModel) {
    // Suspends until a current song is known
    viewModel.currentSong.takeWhile { it == null }.collect { }
    // The value is read again after the wait, and the null check keeps a null song from ever
    // reaching the loader.
    val currentSong = viewModel.currentSong.value
    if (currentSong != null) {
        withContext(Dispatchers.Main) {
            mediaItemLoaderCoroutine(viewModel, currentSong)
        }
    }
}
