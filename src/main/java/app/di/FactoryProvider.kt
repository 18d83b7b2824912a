package app.di

/**
 * Log texts of the purchase history sync, one per kind.
 */
class FactoryProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> "no purchase account found, use the custom user id"
        4 -> "custom user id changed"
        5 -> "load order history start"
        6 -> "load order history end"
        else -> "load order history failed"
    }
}
