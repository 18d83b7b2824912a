/*
 * Compose helpers for a list footer, a state-dependent color and a scroll modifier. ItemContent
 * shows an error footer with a remembered action when enabled, and a loading footer otherwise.
 * indicatorColor picks one of three colors from the enabled and focus state. scrollbarScrollable
 * builds a scrollable state from its state argument and passes it to Modifier.scrollable, using
 * the stored orientation and the layout direction.
 */
package app.galdelix

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.batch3.ErrorFooter
import app.batch3.LoadingFooter
import t0.a2_2
import t0.b2_2

@Composable
internal fun ItemContent(
    enabled: Boolean,
    message: String,
    callback: Function1<*, *>
) {
    if (enabled) {
        // Keyed on callback, so the action object is rebuilt only when a different callback
        // arrives, not on every recomposition.
        val onClick = remember(callback) { app.ui2.CallbackAction(5, callback) }
        ErrorFooter(message, onClick)
    } else {
        LoadingFooter()
    }
}

@Composable
internal fun indicatorColor(
    phase: i1.j0_2,
    colors: i1.b0_2,
    enabled: Boolean,
    interactionSource: MutableInteractionSource
): Color {
    val focused by interactionSource.collectIsFocusedAsState()
    // Disabled wins over focus: a disabled but focused source still yields colors.r.
    val color = if (!enabled) colors.r else if (focused) colors.p else colors.q
    return rememberUpdatedState(color).value
}

internal fun Modifier.scrollbarScrollable(
    state: b2_2,
    enabled: Boolean,
    interactionSource: MutableInteractionSource
): Modifier = composed {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val orientation = state.f
    // Vertical is always reversed, while horizontal is reversed only in left-to-right layout, so
    // in RTL a horizontal drag keeps its natural direction.
    val reverseDirection = orientation.value == Orientation.Vertical || !isRtl
    val onDelta = remember(state) { sq.h_2(state, 2) }
    val scrollableState = rememberScrollableState(onDelta)
    // Rebuilt when either key changes, so the wrapper never holds a stale scrollable state.
    val wrappedState = remember(scrollableState, state) { a2_2(scrollableState, state) }
    Modifier.scrollable(
        state = wrappedState,
        orientation = orientation.value,
        enabled = enabled && state.b.g() != 0.0f,
        reverseDirection = reverseDirection,
        interactionSource = interactionSource
    )
}
