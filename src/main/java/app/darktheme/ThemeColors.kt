package app.darktheme

import androidx.compose.ui.graphics.Color

/**
 * Theme colours that compiled code reads as packed Color longs.
 */
object ThemeColors {
    /** Hint text, such as the scheme prefix in front of the web login page's host. */
    @JvmField
    val hintColor: Long = Color(0xFF999999).value.toLong()
}
