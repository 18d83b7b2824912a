package resource

import java.util.Locale

/** What a parsed link offers for download, as the parse result sheet shows it. */
data class ParsedResource(
    val title: String,
    val thumbnailUrl: String,
    val duration: String,
    val mediaType: MediaType,
    val author: Author,
    val variants: List<ResourceVariant>,
) {
    data class Author(val name: String, val avatarUrl: String)
}

enum class MediaType(val label: String) {
    Video("Video"),
    Image("Image"),
    Gif("GIF"),
    Audio("Audio"),
}

/** One downloadable version of a resource: its format, size and whether it is already saved. */
data class ResourceVariant(val format: Format, val size: Long, val isSaved: Boolean) {
    data class Format(val label: String, val height: Int, val isAudio: Boolean)

    /** The size for display ("1.2 MB"); empty when unknown. */
    fun sizeText(): String = when {
        size <= 0 -> ""
        size < 1024 * 1024 -> String.format(Locale.US, "%.1f KB", size / 1024f)
        else -> String.format(Locale.US, "%.1f MB", size / (1024f * 1024f))
    }
}
