package app.darktheme

import h2.l
import h2.s_2
import o1.a3_2

/**
 * Wraps defaultScheme() with the default PrimaryColor.
 */
val defaultSchemeProvider = a3_2 { defaultScheme() }

/**
 * Light scheme with isDarkTheme false and no darkIconTint. Only primary can be overridden.
 */
fun defaultScheme(
    primary: s_2 = PrimaryColor
): DownloaderColorScheme {
    val backgroundGradientColors = mutableListOf(
        VipGradientStartColor,
        VipGradientEndColor
    )
    return DownloaderColorScheme(
        isDarkTheme = false,
        primary = primary,
        activityBg = s_2.c,
        homeActivityBg = HomeActivityBgColor,
        buttonGrayBg = ButtonGrayBgColor,
        dialogBackground = s_2.c,
        cardBg = CardBgColor,
        divider = DividerColor,
        mainText = s_2.b,
        dialogMainText = DialogMainTextColor,
        dialogSubTextColor = DialogSubTextColor,
        tabBg = TabBgColor,
        tabSelectedBg = s_2.c,
        unselectedTabText = UnselectedTabTextColor,
        textFieldPlaceHolder = TextFieldPlaceHolderColor,
        dialogCancelButton = DialogCancelButtonColor,
        buttonBorder = ButtonBorderColor,
        homeButtonBorder = s_2.f,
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
fun DownloaderColorScheme.darkIconTint(): l? {
    // Reads the property once into a local so it can be smart-cast inside let.
    val darkIconTint = darkIconTint
    return darkIconTint?.let { l(it.a, 5) }
}
