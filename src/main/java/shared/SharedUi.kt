package shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Clickable with a ripple only when showRipple; no focus or press indication otherwise. */
fun Modifier.clickWithoutIndication(showRipple: Boolean, onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = if (showRipple) ripple() else null, onClick = onClick)

/**
 * The native ad slot of a placement. The ad SDK is a stand-in, so no native ad loads and the slot
 * stays empty.
 */
@Composable
fun NativeAd(modifier: Modifier, placement: String) {
    Box(modifier)
}
