package app.batch3

/**
 * Static holder of Kotlin map helpers (kotlin.collections.MapsKt), under the name the call sites
 * use.
 */
object MapUtils {

    /** mapOf(*pairs): a read-only map keeping the pairs' order; a later pair wins on a repeated key. */
    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)

    /** map + pair: a new map with [pair] added, or its value replacing the key's old one. */
    @JvmStatic
    fun <K, V> plus(map: Map<out K, V>, pair: Pair<K, V>): Map<K, V> = map + pair
}
