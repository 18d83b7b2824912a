package nf

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/** Obfuscated static holder; O() is Compose's isSystemInDarkTheme(). */
object a_2 {
    @Composable
    fun O(): Boolean = isSystemInDarkTheme()
}
