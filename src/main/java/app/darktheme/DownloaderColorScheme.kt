package app.darktheme

import h2.s_2

/**
 * Only popupDisableTitleColor and darkIconTint may be null.
 */
data class DownloaderColorScheme(
    val isDarkTheme: Boolean,
    val primary: s_2,
    val activityBg: s_2,
    val homeActivityBg: s_2,
    val buttonGrayBg: s_2,
    val dialogBackground: s_2,
    val cardBg: s_2,
    val divider: s_2,
    val mainText: s_2,
    val dialogMainText: s_2,
    val dialogSubTextColor: s_2,
    val tabBg: s_2,
    val tabSelectedBg: s_2,
    val unselectedTabText: s_2,
    val textFieldPlaceHolder: s_2,
    val dialogCancelButton: s_2,
    val buttonBorder: s_2,
    val homeButtonBorder: s_2,
    val homeButtonBackground: s_2,
    val drawerMenuSubtitle: s_2,
    val popupDisableTitleColor: s_2?,
    val darkIconTint: s_2?,
    val pagerIndicatorDefault: s_2,
    val videoQualityBoxBorder: s_2,
    val vipTextGradientColors: List<s_2>
) {
    /**
     * Derived from primary when the object is built, so copy() with a new primary derives it
     * again.
     */
    val dimmedPrimary: s_2 = s_2.b(primary, 0.2f)
}
