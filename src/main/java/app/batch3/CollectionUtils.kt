package app.batch3

/**
 * Static holder of Kotlin collection helpers, under the name the call sites use. A null prefix or
 * postfix is left out.
 */
object CollectionUtils {

    @JvmStatic
    fun joinToString(
        items: Iterable<*>,
        separator: CharSequence,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((Any?) -> Any?)?,
        mask: Int
    ): String = items.joinToString(separator, prefix ?: "", postfix ?: "") {
        if (transform != null) transform(it).toString() else it.toString()
    }

    /** The last element; an empty list throws NoSuchElementException. */
    @JvmStatic
    fun <T> last(list: List<T>): T = list.last()
}
