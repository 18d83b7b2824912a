/*
 * One save job: the content Uri, the target relative path and the media type.
 */
package file.save

import android.net.Uri
import ki.SaveRequest
import media.MediaType2

data class FileSaveRequest(
    val inputUri: Uri,
    val relativePath: String,
    val type: MediaType2
) : SaveRequest {
    /**
     * A Uri without a path gives "".
     */
    override fun sourcePath(): String = inputUri.path.orEmpty()
}
