/*
 * Gives the string resource labelling a dark-theme choice; Default is labelled as the system
 * default.
 */
package app.purchase.vip

import app.darktheme.DarkThemeType
import lanrimex.twitter.videoindir.savegif.twdown.R

fun DarkThemeType.themeLabelRes(): Int {
    return when (this) {
        DarkThemeType.Light -> R.string.light
        DarkThemeType.Dark -> R.string.dark
        DarkThemeType.Default -> R.string.system_default
    }
}
