package app.lazyinit

import app.analytics3.LazyContextHolder

/**
 * The lazy value supplier of a holder, picked by kind. Kind 19, the only one built
 * (LazyContextHolder.lazyValue), yields the holder context's application context; nothing reads
 * that value yet.
 */
class HolderSupplierFactory(@JvmField val holder: Any?, @JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        19 -> (holder as LazyContextHolder).context.applicationContext
        else -> throw IllegalArgumentException("HolderSupplierFactory kind $kind")
    }
}
