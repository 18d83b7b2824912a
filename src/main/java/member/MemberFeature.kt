package member

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One privilege of the membership: its text and icon. */
data class MemberFeature(@StringRes val textRes: Int, @DrawableRes val iconRes: Int)
