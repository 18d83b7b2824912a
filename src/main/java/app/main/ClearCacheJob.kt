/*
 * Empties the app's internal and external cache directories two levels deep, then refreshes the
 * cached size and shows a toast. Top-level files are deleted directly, while the entries inside
 * top-level directories go through deleteCacheEntry; the top-level directories themselves are left
 * in place. The deletions run on the caller's dispatcher.
 */
package app.main

import app.analytics3.Analytics
import app.services2.ServiceLocator
import app.util3.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lanrimex.twitter.videoindir.savegif.twdown.R

class ClearCacheJob(val viewModel: MainViewModel) {

    suspend fun clearCache() {
        ServiceLocator.application.cacheDir.listFiles()?.let { files ->
            files.forEach { f ->
                if (f.isDirectory) {
                    f.listFiles()?.forEach { file ->
                        file.deleteCacheEntry()
                    }
                } else {
                    val deleted = f.delete()
                    AppLog.tag("")
                    AppLog.d { "delete: $deleted" }
                }
            }
        }
        // externalCacheDir is null when shared storage is unavailable, and listFiles returns null
        // on an I/O error; either case skips this block.
        ServiceLocator.application.externalCacheDir?.listFiles()?.let { files ->
            files.forEach { f ->
                if (f.isDirectory) {
                    f.listFiles()?.forEach { file ->
                        file.deleteCacheEntry()
                    }
                } else {
                    val deleted = f.delete()
                    AppLog.tag("")
                    AppLog.d { "delete: $deleted" }
                }
            }
        }
        // Runs after both loops so that the size reflects the deletions.
        viewModel.updateCacheSize()
        // Toasts must be shown from the main thread.
        withContext(Dispatchers.Main) {
            SystemUtils.showToast(R.string.clean_cache_tip)
        }
    }
}
