package jw

/**
 * Obfuscated static holder of kotlin.text.StringsKt: only the members built code calls, each
 * forwarding to the library function.
 */
object p_2 {
    @JvmStatic
    fun s0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
