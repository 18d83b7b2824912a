package o1

/**
 * Static holder of Compose runtime precondition helpers, under the name the call sites use.
 */
object t_2 {
    /** composeImmediateRuntimeError(message): always throws. */
    @JvmStatic
    fun d(message: String): Nothing = throw IllegalStateException(message)
}
