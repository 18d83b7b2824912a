/*
 * Builds the light and dark DownloaderColorScheme values and provides the light one as a
 * composition local's default. darkScheme starts from defaultScheme with the same primary and
 * overrides most surface and text colors. Entries it leaves out, such as homeButtonBorder,
 * dialogCancelButton, popupDisableTitleColor and the gradient, keep their light values.
 * darkIconTint turns the scheme's optional tint into a color filter.
 */
package app.darktheme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import h2.s_2

/**
 * Used wherever no value is provided; being static, a change of the provided value recomposes the
 * whole subtree below the provider.
 */
val defaultSchemeProvider = staticCompositionLocalOf { defaultScheme() }

fun defaultScheme(
    primary: Color = PrimaryColor
): DownloaderColorScheme {
    // Gradient stops in order: start, then end.
    val backgroundGradientColors = mutableListOf(
        VipGradientStartColor,
        VipGradientEndColor
    )
    // Some entries are built from raw values through Color's packed ULong constructor, the rest
    // from named constants. darkIconTint is null here, so the light scheme yields no icon filter.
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
 * Returns null when the scheme has no tint. Otherwise SrcIn keeps only the icon's shape and alpha
 * and paints it in the tint, for example darkScheme's light gray.
 */
fun DownloaderColorScheme.darkIconTint(): BlendModeColorFilter? {
    val darkIconTint = darkIconTint
    return darkIconTint?.let { BlendModeColorFilter(it, BlendMode.SrcIn) }
}

/**
 * Dark scheme with isDarkTheme true: the same accent on near-black pages with light texts, and
 * icons tinted light (darkIconTint). Only primary can be overridden.
 */
fun darkScheme(
    primary: Color = PrimaryColor
): DownloaderColorScheme = defaultScheme(primary).copy(
    isDarkTheme = true,
    activityBg = Color(0xFF121212),
    homeActivityBg = Color(0xFF0A0A0A),
    buttonGrayBg = Color(0xFF2C2C2C),
    dialogBackground = Color(0xFF1E1E1E),
    cardBg = Color(0xFF1E1E1E),
    divider = Color(0xFF2C2C2C),
    mainText = Color(0xFFFFFFFF),
    dialogMainText = Color(0xFFEDEDED),
    dialogSubTextColor = Color(0xFF9E9E9E),
    tabBg = Color(0xFF1E1E1E),
    tabSelectedBg = Color(0xFF2C2C2C),
    unselectedTabText = Color(0xFF9E9E9E),
    textFieldPlaceHolder = Color(0xFF757575),
    buttonBorder = Color(0xFF424242),
    homeButtonBackground = Color(0xFF2A2140),
    drawerMenuSubtitle = Color(0xFF9E9E9E),
    darkIconTint = Color(0xFFEDEDED),
    pagerIndicatorDefault = Color(0xFF424242),
    videoQualityBoxBorder = Color(0xFF424242),
)
