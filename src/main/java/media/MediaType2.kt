package media

class MediaType2(val representation: String) {

    companion object {

        val TEXT_WILDCARD = MediaType2("text/*")
        val ANY_WILDCARD = MediaType2("*/*")
        val VIDEO = MediaType2("video/*")
        val IMAGE = MediaType2("image/*")
        val MUSIC = MediaType2("audio/*")

        /** The type named by a "type/subtype" text, such as an intent extra; null for other text. */
        fun parse(text: String): MediaType2? =
            text.trim().lowercase().takeIf { it.count { c -> c == '/' } == 1 }?.let { MediaType2(it) }
    }

    /**
     * Whether this type and [range] meet, where a "*" part on either side matches any: "video/mp4"
     * falls under VIDEO and ANY_WILDCARD, and ANY_WILDCARD (the history opened with no media type)
     * meets VIDEO first.
     */
    fun matches(range: MediaType2): Boolean {
        val (type, sub) = representation.split('/', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val (rangeType, rangeSub) = range.representation.split('/', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        return ("*" in listOf(rangeType, type) || rangeType == type) && ("*" in listOf(rangeSub, sub) || rangeSub == sub)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaType2) return false

        return representation == other.representation
    }

    override fun hashCode(): Int = representation.hashCode()

    override fun toString() = "MediaType(representation='$representation')"
}
