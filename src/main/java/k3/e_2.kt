package k3

import androidx.compose.ui.text.AnnotatedString

/**
 * Obfuscated holder for AnnotatedString.Builder as the compiled code calls it: f = pushStyle,
 * b = append, d = pop(index), g = toAnnotatedString; a is the builder that receives appended text.
 */
class e_2 {
    @JvmField
    val a = AnnotatedString.Builder()

    /** pushStyle(style): returns the index to pop. */
    fun f(style: f0_2): Int = a.pushStyle(style.style)

    /** append(text). */
    fun b(text: String) = a.append(text)

    /** pop(index). */
    fun d(index: Int) = a.pop(index)

    /** toAnnotatedString(). */
    fun g(): AnnotatedString = a.toAnnotatedString()
}
