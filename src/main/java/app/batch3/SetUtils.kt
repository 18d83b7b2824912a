package app.batch3

/**
 * Static holder of Kotlin set helpers (kotlin.collections.SetsKt), under the name the call sites
 * use.
 */
object SetUtils {

    /** set + element: a new set with [element] added, keeping the set's order. */
    @JvmStatic
    fun <T> add(set: Set<T>, element: T): Set<T> = set + element

    /** set - element: a new set without [element]. */
    @JvmStatic
    fun <T> remove(set: Set<T>, element: T): Set<T> = set - element
}
