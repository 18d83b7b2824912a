package sp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import slider.ProgressSlider

/**
 * The thin slider that w_2.g stands for in the compiled player parts (dt.AppHelpers.ProgressSlider):
 * the app's ProgressSlider over 0..1 with a round thumb of [thumbSize] dp in the active colour
 * (the slider's own active track colour when its default bit, 16, is set).
 */
object SliderForms {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun slider(
        modifier: Modifier, value: Float, thumbSize: Float, activeColor: Long, defaults: Int,
        onValueChange: (Float) -> Unit, onValueChangeFinished: () -> Unit, composer: Composer,
    ) {
        val content: @Composable () -> Unit = {
            val color = if (defaults and 16 != 0) SliderDefaults.colors().activeTrackColor else Color(activeColor.toULong())
            ProgressSlider(modifier, value, color, onValueChange, onValueChangeFinished) {
                Box(Modifier.size(thumbSize.dp).background(color, CircleShape))
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
