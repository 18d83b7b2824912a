package app.support2

/**
 * The static holder that callers name AppHelpersKt: each member forwards to the library function
 * the call sites mean (AppHelpersKt.kt holds restored copies of the library code behind them).
 */
object AppHelpersKt {

    /** kotlin.lazy: synchronized, so concurrent first reads share one value. */
    @JvmStatic
    fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}

/** The top-level form that Kotlin callers import as app.support2.unsafeLazy: kotlin.lazy. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
