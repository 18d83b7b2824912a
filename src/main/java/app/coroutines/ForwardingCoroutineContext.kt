/*
 * Wraps a coroutine context so that lookups, folding, hashing and equality go to the delegate.
 * plus and minusKey return a new wrapper around the changed context. When such a change replaces
 * or drops the dispatcher and the old one is a ResettableInterceptor, its dispatchCount is set
 * back to 0 first.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The opt-in allows CoroutineDispatcher's companion to be used as a context key in plus and
 * minusKey.
 */
@OptIn(ExperimentalStdlibApi::class)
internal class ForwardingCoroutineContext(
    private val delegate: CoroutineContext
) : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        delegate[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        delegate.fold(initial, operation)

    override fun hashCode(): Int = delegate.hashCode()

    override fun equals(other: Any?): Boolean = delegate == other

    override fun plus(context: CoroutineContext): CoroutineContext {
        val newDelegate = delegate + context

        val oldInterceptor = this[CoroutineDispatcher]
        // Adding a context that has no dispatcher keeps the old one, so the two match and the
        // count is kept.
        val newInterceptor = newDelegate[CoroutineDispatcher]
        // 判断拦截器是否被修改
        if (oldInterceptor is ResettableInterceptor &&
            oldInterceptor != newInterceptor
        ) {
            // 重置分发次数记录
            oldInterceptor.dispatchCount = 0
        }
        // Rewrapping means later plus and minusKey calls on the result go through the same check.
        return ForwardingCoroutineContext(newDelegate)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val newDelegate = delegate.minusKey(key)

        val oldInterceptor = this[CoroutineDispatcher]
        // Removing the dispatcher key leaves null here, which counts as a change and resets the
        // count.
        val newInterceptor = newDelegate[CoroutineDispatcher]
        // 判断拦截器是否被修改
        if (oldInterceptor is ResettableInterceptor &&
            oldInterceptor != newInterceptor
        ) {
            // 重置分发次数记录
            oldInterceptor.dispatchCount = 0
        }
        return ForwardingCoroutineContext(newDelegate)
    }

    override fun toString(): String {
        return "ForwardingCoroutineContext(delegate=$delegate)"
    }
}
