/*
 * Saves the input content as a new entry in the MediaStore Downloads collection under
 * Downloads/relativePath and returns that entry's content Uri. The row is inserted as pending, the
 * bytes are streamed into it, and only then is the pending flag cleared. If the copy throws, the
 * row is deleted and the exception is rethrown.
 */
package app.download.file

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.scaffold.common.exception.FileSaveException
import extractor.api.Extractor
import extractor.input.ExtractorInput
import extractor.session.ExtractorSession
import file.save.FileSaveRequest
import file.save.NameResolver

@RequiresApi(Build.VERSION_CODES.Q)
class MediaStoreFileSaver(
    private val relativePath: String,
    private val nameResolver: NameResolver
) : Extractor {

    companion object {
        private val downloadsContentUri: Uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
    }

    override fun getName(): String = "FileSaverMediaStoreImpl"

    override fun accepts(input: ExtractorInput): Boolean {
        input as FileSaveRequest
        return true
    }

    override fun parse(input: ExtractorInput, session: ExtractorSession): Uri {
        input as FileSaveRequest
        val inputUri = input.inputUri
        // The last path segment is the name passed to nameResolver; a Uri with no path segments
        // throws here.
        val inputName = inputUri.lastPathSegment!!
        val contentResolver = AppContextHolder.appContext.contentResolver
        val fileName = nameResolver.resolveName(inputName, input.type)
        // DATE_ADDED and DATE_MODIFIED are in seconds, so the milliseconds are divided down: 5999
        // ms becomes 5.
        val timestamp = System.currentTimeMillis() / 1000
        val values = ContentValues()
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.Files.FileColumns.DATE_ADDED, timestamp)
        values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, timestamp)
        val path = "${Environment.DIRECTORY_DOWNLOADS}/$relativePath"
        values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, path)
        // Keep the entry hidden from other apps until the copy is done
        values.put(MediaStore.Files.FileColumns.IS_PENDING, 1)

        // A null insert means no row was created, so nothing needs cleaning up before the throw.
        val uri = contentResolver.insert(downloadsContentUri, values)
            ?: throw FileSaveException("$inputUri can't be saved)")
        try {
            // use closes both streams, even when the copy throws.
            contentResolver.openOutputStream(uri, "w")?.use { output ->
                contentResolver.openInputStream(inputUri)?.use { input ->
                    input.copyTo(output)
                }
            }
        } catch (e: Exception) {
            // Removes the pending row so a partly written file is not left in Downloads.
            contentResolver.delete(uri, null, null)
            throw e
        }
        // Cleared so the update writes only IS_PENDING instead of sending the name, dates and path
        // again.
        values.clear()
        values.put(MediaStore.Files.FileColumns.IS_PENDING, 0)
        contentResolver.update(uri, values, null, null)
        return uri

    }
}
