package app.countdown

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One membership feature of the VIP screens: its name, and the small (svg) and large (png) icon
 * where the screen shows one; 0 means no icon.
 */
data class MemberFeature(
    @StringRes val nameRes: Int,
    @DrawableRes val svgRes: Int = 0,
    @DrawableRes val pngRes: Int = 0,
)
