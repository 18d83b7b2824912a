package app.vip

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One row of the membership center: what VIP saved the user, e.g. "120 times" of removed ads. */
data class MemberInfoData(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val content: String,
    @StringRes val unitRes: Int,
)
