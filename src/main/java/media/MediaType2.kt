package media

class MediaType2(val representation: String) {

    companion object {

        val TEXT_WILDCARD = MediaType2("text/*")
        val ANY_WILDCARD = MediaType2("*/*")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaType2) return false

        return representation == other.representation
    }

    override fun hashCode(): Int = representation.hashCode()

    override fun toString() = "MediaType(representation='$representation')"
}
