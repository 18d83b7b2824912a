package file.save

import media.MediaType2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Names a saved file: the app prefix and the save time, with the extension taken from the input
 * name, or from the media subtype when the input has none ("video/mp4" gives ".mp4").
 */
open class NameResolver(private val prefix: String = "download") {

    open fun resolveName(inputName: String, type: MediaType2): String {
        val ext = inputName.substringAfterLast('.', "").ifEmpty {
            type.representation.substringAfter('/', "").takeIf { it.isNotEmpty() && it != "*" }.orEmpty()
        }
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        return if (ext.isEmpty()) "${prefix}_$stamp" else "${prefix}_$stamp.$ext"
    }
}
