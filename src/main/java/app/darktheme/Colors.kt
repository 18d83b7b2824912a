package app.darktheme

import androidx.compose.ui.graphics.Color

// The light palette of defaultScheme(). Values reuse the colours the app's own code uses where it
// has one (the purple accent, the VIP pink gradient, its greys).

/** The app's purple accent (buttons, checked boxes, links). */
val PrimaryColor = Color(0xFF642AB5)

/** VIP text gradient, light purple to pink. */
val VipGradientStartColor = Color(0xFFE7ABFF)
val VipGradientEndColor = Color(0xFFFFB5F6)

/** Light grey page behind the home screen's white cards. */
val HomeActivityBgColor = Color(0xFFF5F3F5)
val ButtonGrayBgColor = Color(0xFFEBE9EB)
val CardBgColor = Color(0xFFFFFFFF)
val DividerColor = Color(0xFFE5E3E5)

/** Dialog texts on the white dialog background. */
val DialogMainTextColor = Color(0xFF333133)
val DialogSubTextColor = Color(0xFF807E80)

val TabBgColor = Color(0xFFF5F3F5)
val UnselectedTabTextColor = Color(0xFF807E80)
val TextFieldPlaceHolderColor = Color(0xFF999799)
val DialogCancelButtonColor = Color(0xFF999799)
val ButtonBorderColor = Color(0xFFCCCACC)

/** A light purple tint behind the home screen's buttons. */
val HomeButtonBackgroundColor = Color(0xFFEFE6FA)
val DrawerMenuSubtitleColor = Color(0xFF807E80)
val PopupDisableTitleColor = Color(0xFFCCCACC)
val PagerIndicatorDefaultColor = Color(0xFFCCCACC)
val VideoQualityBoxBorderColor = Color(0xFFE5E3E5)
