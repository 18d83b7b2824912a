package file.save

import android.net.Uri
import android.os.Build
import app.download.file.CopyFileSaver
import app.download.file.MediaStoreFileSaver
import app.fetch.FetchCoordinator
import qp.MediaType2

class FileSaver(private val relativePath: String, saveTarget: SaveTarget) :
    FetchCoordinator(null, null, false, 10) {

    /**
     * API 30 and above save through MediaStore; older releases use the copy saver.
     */
    private val savers = listOf(
        if (Build.VERSION.SDK_INT >= 30) MediaStoreFileSaver(relativePath, saveTarget) else CopyFileSaver(
            relativePath,
            saveTarget
        )
    )

    override fun handlers() = savers

    /**
     * The request always carries this saver's relativePath, whatever the caller passes.
     */
    suspend fun save(inputUri: Uri, type: MediaType2) = process(FileSaveRequest(inputUri, relativePath, type)).value
}
