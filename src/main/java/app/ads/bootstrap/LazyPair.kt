package app.ads.bootstrap

/**
 * The components a platform's ad manager looks up by type (rules, tracker, analytics, entitlement
 * check...); a type the bootstrap gave none of is null.
 */
open class LazyPair(val components: Map<Class<*>, Any> = emptyMap()) {
    inline fun <reified T> register(): T = lookup(T::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T> lookup(type: Class<*>): T = components[type] as T
}
