package qh

import app.darktheme.DarkThemeType
import app.purchase.vip.themeLabelRes

/**
 * Obfuscated static holder of the compiled build: each member forwards to the project function its
 * call sites mean.
 */
object a_2 {

    /** The label of a theme type (its string resource), as the theme dialog's options show it. */
    @JvmStatic
    fun u(theme: DarkThemeType): Int = theme.themeLabelRes()
}
