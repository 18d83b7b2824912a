package l0

/**
 * Obfuscated static holder of Compose's precondition helpers, under the name the compiled
 * composables call.
 */
object a_2 {
    /** throwIllegalArgumentException(message): a precondition failed. */
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
