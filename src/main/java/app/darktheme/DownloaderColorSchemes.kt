package app.darktheme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import h2.s_2

/**
 * Wraps defaultScheme() with the default PrimaryColor.
 */
val defaultSchemeProvider = staticCompositionLocalOf { defaultScheme() }

/**
 * Light scheme with isDarkTheme false and no darkIconTint. Only primary can be overridden.
 */
fun defaultScheme(
    primary: Color = PrimaryColor
): DownloaderColorScheme {
    val backgroundGradientColors = mutableListOf(
        VipGradientStartColor,
        VipGradientEndColor
    )
    return DownloaderColorScheme(
        isDarkTheme = false,
        primary = primary,
        activityBg = Color(s_2.c.toULong()),
        homeActivityBg = HomeActivityBgColor,
        buttonGrayBg = ButtonGrayBgColor,
        dialogBackground = Color(s_2.c.toULong()),
        cardBg = CardBgColor,
        divider = DividerColor,
        mainText = Color(s_2.b.toULong()),
        dialogMainText = DialogMainTextColor,
        dialogSubTextColor = DialogSubTextColor,
        tabBg = TabBgColor,
        tabSelectedBg = Color(s_2.c.toULong()),
        unselectedTabText = UnselectedTabTextColor,
        textFieldPlaceHolder = TextFieldPlaceHolderColor,
        dialogCancelButton = DialogCancelButtonColor,
        buttonBorder = ButtonBorderColor,
        homeButtonBorder = Color(s_2.f.toULong()),
        homeButtonBackground = HomeButtonBackgroundColor,
        drawerMenuSubtitle = DrawerMenuSubtitleColor,
        popupDisableTitleColor = PopupDisableTitleColor,
        darkIconTint = null,
        pagerIndicatorDefault = PagerIndicatorDefaultColor,
        videoQualityBoxBorder = VideoQualityBoxBorderColor,
        vipTextGradientColors = backgroundGradientColors
    )
}

/**
 * Returns null when the scheme has no darkIconTint, which is always the case for defaultScheme.
 */
fun DownloaderColorScheme.darkIconTint(): BlendModeColorFilter? {
    // Reads the property once into a local so it can be smart-cast inside let.
    val darkIconTint = darkIconTint
    return darkIconTint?.let { BlendModeColorFilter(it, BlendMode.SrcIn) }
}
