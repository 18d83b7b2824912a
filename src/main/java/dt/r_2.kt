package dt

/**
 * Obfuscated static holder of kotlin.collections.CollectionsKt__IterablesKt functions.
 */
object r_2 {

    /** collectionSizeOrDefault(default): the size of a collection, else the default. */
    @JvmStatic
    fun <T> d0(iterable: Iterable<T>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
