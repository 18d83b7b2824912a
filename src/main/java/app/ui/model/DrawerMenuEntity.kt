package app.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * Drawer Menu Entity
 * @param titleResId title id
 * @param subTitle default sub title
 * @param subTitleResId custom sub title
 * @param titleFormatArgs fill with arg
 * @param iconResId resource icon
 * @param menuId menu id
 * @param bottomDivider is menu bottom show a divider line
 * @param endDesc: string show on end View
 */
data class DrawerMenuEntity(
    @StringRes
    val titleResId: Int,
    val subTitle: String,
    @StringRes
    val subTitleResId: Int = 0,
    @DrawableRes
    val iconResId: Int,
    @IdRes
    val menuId: Int,
    val bottomDivider: Boolean = false,
    val checkable: Boolean = false,
    val checked: Boolean = false,
    val titleFormatArgs: List<Any?> = emptyList(),
    val endDesc: String? = null,
)
