/*
 * Holds every named UI color for one theme, together with the isDarkTheme flag, two nullable
 * entries and a list of gradient colors.
 */
package app.darktheme

import androidx.compose.ui.graphics.Color

data class DownloaderColorScheme(
    val isDarkTheme: Boolean,
    val primary: Color,
    val activityBg: Color,
    val homeActivityBg: Color,
    val buttonGrayBg: Color,
    val dialogBackground: Color,
    val cardBg: Color,
    val divider: Color,
    val mainText: Color,
    val dialogMainText: Color,
    val dialogSubTextColor: Color,
    val tabBg: Color,
    val tabSelectedBg: Color,
    val unselectedTabText: Color,
    val textFieldPlaceHolder: Color,
    val dialogCancelButton: Color,
    val buttonBorder: Color,
    val homeButtonBorder: Color,
    val homeButtonBackground: Color,
    val drawerMenuSubtitle: Color,
    val popupDisableTitleColor: Color?,
    val darkIconTint: Color?,
    val pagerIndicatorDefault: Color,
    val videoQualityBoxBorder: Color,
    val vipTextGradientColors: List<Color>
) {
    /**
     * Computed at construction from primary with alpha 0.2, keeping its RGB. Because it is a body
     * property, copy() recomputes it from the new primary instead of carrying the old value over.
     */
    val dimmedPrimary: Color = primary.copy(alpha = 0.2f)
}
