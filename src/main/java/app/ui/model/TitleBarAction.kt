/*
 * Title bar action: a required id plus optional icon and text resources.
 */
package app.ui.model

import androidx.annotation.StringRes

data class TitleBarAction(
    val iconResId: Int? = null,
    val actionId: Int,
    @StringRes
    val textResId: Int? = null,
)
