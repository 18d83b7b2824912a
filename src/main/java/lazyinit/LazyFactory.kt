package lazyinit

/** kotlin's lazy(initializer), as the app.x screens call it. */
object LazyFactory {
    @JvmStatic
    fun lazy(initializer: () -> Any?): Lazy<Any?> = kotlin.lazy(initializer)
}
