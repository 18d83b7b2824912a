package app.init

/**
 * The lazy initializer of a platform manager's ad units by id ([owner]; kind 28: the TradPlus
 * manager). No TradPlus ad unit is in the source, so the map starts empty.
 */
class LazyMapInitializer(val owner: Any?, val kind: Int) : () -> HashMap<String, Any> {
    override fun invoke(): HashMap<String, Any> = HashMap()
}
