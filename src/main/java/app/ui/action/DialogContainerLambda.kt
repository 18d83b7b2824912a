/*
 * Hands the string resource id and the animation flag unchanged to c_2.t.
 */
package app.ui.action

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Composable
fun BoxScope.DialogContainerLambda(strRes: Int, isProcAnimVisible: Boolean) {
    com.bumptech.glide.c_2.t(strRes, isProcAnimVisible)
}
