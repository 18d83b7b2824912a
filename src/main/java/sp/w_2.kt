package sp

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * Holder the compiled build called okhttp3's MediaType.Companion through.
 */
object w_2 {
    /** The MediaType of text such as "application/json"; throws for malformed text. */
    @JvmStatic
    fun u(mediaType: String): MediaType = mediaType.toMediaType()
}
