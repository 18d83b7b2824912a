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
}
