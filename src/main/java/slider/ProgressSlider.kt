package slider

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The player's progress slider: a material3 Slider over 0..1 whose played part is drawn in [color],
 * with the caller's [thumb].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgressSlider(
    modifier: Modifier,
    value: Float,
    color: Color,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    thumb: @Composable (SliderState) -> Unit,
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        onValueChangeFinished = onValueChangeFinished,
        colors = SliderDefaults.colors(activeTrackColor = color),
        thumb = thumb,
    )
}
