package app.media

/**
 * Kind of media a post variant holds, as a set of flags. ANIMATED carries the PHOTO flag as well:
 * an animated image (a GIF) is a photo that moves, so a photo type alone does not mean a still
 * image.
 */
class MediaType private constructor(private val flags: Int, private val label: String) {

    /**
     * True when every flag of [other] is set here: ANIMATED contains PHOTO, PHOTO does not contain
     * ANIMATED.
     */
    fun contains(other: MediaType): Boolean = other.flags != 0 && (flags and other.flags) == other.flags

    override fun equals(other: Any?): Boolean = other is MediaType && other.flags == flags

    override fun hashCode(): Int = flags

    override fun toString(): String = label

    companion object {
        private const val FLAG_PHOTO = 1
        private const val FLAG_VIDEO = 2
        private const val FLAG_ANIMATED = 4

        val PHOTO = MediaType(FLAG_PHOTO, "photo")
        val VIDEO = MediaType(FLAG_VIDEO, "video")
        val ANIMATED = MediaType(FLAG_ANIMATED or FLAG_PHOTO, "animated")

        /** Sound only: neither photo nor video (the music player's items). */
        val AUDIO = MediaType(0, "audio")
    }
}
