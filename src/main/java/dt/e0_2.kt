package dt

/**
 * Obfuscated static holder of kotlin.collections.MapsKt functions.
 */
object e0_2 {

    /** mapOf(*pairs). */
    @JvmStatic
    fun <K, V> p0(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
