package dt

/**
 * Obfuscated static holder of kotlin.collections.CollectionsKt functions.
 */
object q_2 {

    /** random(): one element picked at random; throws on an empty collection. */
    @JvmStatic
    fun <T> y0(collection: Collection<T>): T = collection.random()

    /** toSet(): the elements as a set, in iteration order. */
    @JvmStatic
    fun <T> d1(iterable: Iterable<T>): Set<T> = iterable.toSet()

    /** sortedWith(comparator): the elements in the comparator's order. */
    @JvmStatic
    fun <T> U0(comparator: Comparator<in T>, iterable: Iterable<T>): List<T> = iterable.sortedWith(comparator)

    /** toMutableList(): a new mutable list of the elements. */
    @JvmStatic
    fun <T> a1(iterable: Iterable<T>): MutableList<T> = iterable.toMutableList()
}
