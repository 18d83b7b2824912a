package app.detect

import data.post.PostVariantEntity

/**
 * What parsing one post found: its title and author and the media variants it offers.
 */
class DetectResult(
    val title: String,
    val author: Author,
    items: List<VariantEntry>,
    val parseNode: String? = null,
) {
    private val entries = items.toMutableList()

    val items: List<VariantEntry>
        get() = entries

    /** The post's author as the site shows it. */
    class Author(val name: String?, val avatarUrl: String?)

    /**
     * Drops variants without a resource url and repeats of the same url, keeping the first.
     */
    fun prepare() {
        val seen = HashSet<String>()
        entries.retainAll { it.variant.resourceUrl.isNotEmpty() && seen.add(it.variant.resourceUrl) }
    }

    /** Same as prepare; called by the parser before the result is reported. */
    fun validate() = prepare()

    /** Releases the variants of a result that is not used. */
    fun dispose() = entries.clear()

    fun isMultiple(): Boolean = entries.size > 1

    override fun toString(): String = "DetectResult(title=$title, items=${entries.size}, parseNode=$parseNode)"
}

/** One downloadable variant of a parsed post. */
class VariantEntry(val variant: PostVariantEntity)
