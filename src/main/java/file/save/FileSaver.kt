/*
 * Saves a Uri through the FetchCoordinator pipeline, whose only step is one saver. On SDK 30 and
 * above this is a MediaStore saver, and below it a copy saver. Both use the same relative path and
 * name resolver.
 */
package file.save

import android.net.Uri
import android.os.Build
import com.google.common.net.MediaType
import app.download.file.CopyFileSaver
import app.download.file.MediaStoreFileSaver
import app.fetch.FetchCoordinator
import app.fetch.FetchResult
import media.MediaType2

class FileSaver(private val relativePath: String, saveTarget: NameResolver) :
    FetchCoordinator<FileSaveRequest, FetchResult<FileSaveRequest, Uri>, Uri>(null, ::FetchResult, false, 10) {

    /**
     * The SDK level is checked once, when the object is constructed.
     */
    private val savers = listOf(
        if (Build.VERSION.SDK_INT >= 30) MediaStoreFileSaver(relativePath, saveTarget) else CopyFileSaver(
            relativePath,
            saveTarget
        )
    )

    override val steps get() = savers

    /**
     * Wraps the inputs in a FileSaveRequest and returns only the data of the processing result.
     */
    suspend fun save(inputUri: Uri, type: MediaType2) = process(FileSaveRequest(inputUri, relativePath, type)).data

    /** Saves under a Guava media type, e.g. MediaType.GIF ("image/gif"). */
    suspend fun saveFile(inputUri: Uri, type: MediaType) = save(inputUri, MediaType2(type.toString()))
}
