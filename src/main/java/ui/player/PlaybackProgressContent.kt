/*
 * Lays out a progress slider inside a ConstraintLayout scope, with two time labels beneath it
 * formatted from tooltipText and itemSyncState. The slider shows the given position and routes
 * drag changes through n2_2 together with onSeek and a remembered float state. It calls
 * clickListener when a drag finishes. Both labels span the full width under the slider, and the
 * second is end-aligned, so the two read as left and right captions.
 */
package ui.player

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.common.ext.util.PlayerDateTimeFormatUtil
import app.ui.callbacks.n2_2
import slider.ProgressSlider

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaybackProgressContent(
    handle: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    position: Float,
    onSeek: (Float) -> Unit,
    clickListener: () -> Unit,
    tooltipText: Long,
    itemSyncState: Long
) {
    handle.value = Unit
    // The scope is reset before createRefs, so each composition builds its constraints from a
    // fresh set of references.
    scope.reset()
    with(scope) {
        // Initialised from the first position only, and later recompositions keep the stored value
        // instead of re-reading position.
        val state = remember { mutableFloatStateOf(position) }
        val (sliderRef, startTimeRef, endTimeRef) = createRefs()
        ProgressSlider(
            modifier = Modifier.height(16.dp).constrainAs(sliderRef, ConstrainToParentStart),
            value = position,
            color = Color(0xFFCCCCCC),
            onValueChange = n2_2(4, onSeek, state),
            onValueChangeFinished = { clickListener() },
            thumb = { PlayerControlsContent(it) }
        )
        val util = PlayerDateTimeFormatUtil
        Text(
            text = util.formatTime(tooltipText),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .constrainAs(startTimeRef) { top.linkTo(sliderRef.bottom) },
            color = Color.White,
            fontSize = 12.sp
        )
        Text(
            text = util.formatTime(itemSyncState),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .constrainAs(endTimeRef) { top.linkTo(sliderRef.bottom) },
            color = Color.White,
            fontSize = 12.sp,
            textAlign = TextAlign.End
        )
    }
}
