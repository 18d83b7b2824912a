/*
 * Checks each download record that has a saved path and adds the path of any file that no longer
 * exists to the repository's missingFileUris state flow.
 */
package app.flow

import android.net.Uri
import android.webkit.URLUtil
import com.android.now.appcontext.AppContextHolder
import kotlinx.coroutines.flow.update
import java.io.File

class SavedFileCleaner(private val repository: PostDownloadManager) {

    fun run() {
        repository.database.getAllWithSavePath().forEach { item ->
            val path = item.savedUri ?: return@forEach

            // A failing parse or query is swallowed for that item, which is then not marked
            // missing and does not stop the loop.
            runCatching {
                val uri = Uri.parse(path)
                // A file URL is checked on disk, and any other URI counts as present only when a
                // query returns at least one row.
                val exists = if (URLUtil.isFileUrl(path)) {
                    File(uri.path.orEmpty()).exists()
                } else {
                    AppContextHolder.appContext.contentResolver.query(uri, null, null, null, null)
                        ?.use { cursor -> cursor.moveToFirst() } == true
                }

                if (!exists) {
                    // Adds the missing path to missingFileUris.
                    repository.missingFileUris.update { current -> current + path }
                }
            }
        }
    }
}
