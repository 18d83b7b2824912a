package provider

/** Holds a config that is built by [create] on its first read. */
class ProviderHolder(create: () -> Any?) {
    private val config = lazy(create)

    fun config(): Lazy<Any?> = config
}
