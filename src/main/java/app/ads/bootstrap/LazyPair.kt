package app.ads.bootstrap

/** The components a platform's ad manager looks up by type (rules, tracker, analytics, entitlement check...). */
class LazyPair(val components: Map<Class<*>, Any> = emptyMap()) {
    inline fun <reified T> register(): T = components[T::class.java] as T
}
