package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The restart lambda of dt.AppHelpers.ProgressSlider. */
fun ProgressSliderRestart(
    modifier: Modifier, onValueChange: (Float) -> Unit, onValueChangeFinished: () -> Unit, value: Float,
    progressText: String, isLoading: Boolean, changed: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    dt.AppHelpers.ProgressSlider(
        modifier, onValueChange, onValueChangeFinished, value, progressText, isLoading, composer, o1.b_2.A(changed or 1),
    )
}
