/*
 * Draws a Material 3 circular progress indicator from a static entry point that takes plain
 * numbers, a defaults bit mask and the caller's Composer. Bit 0x2 of defaults picks the library's
 * circular color over the passed color, and bit 0x4 picks the default stroke width over
 * strokeWidth.
 */
package l1

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Obfuscated static holder of androidx.compose.material3.ProgressIndicatorKt. */
object f3_2 {

    /** CircularProgressIndicator(modifier, color, strokeWidth) (compiled form; [color] packed as Color's value). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(strokeWidth: Int, unused: Float, strokeCap: Int, changed: Int, defaults: Int, color: Long, trackColor: Long, modifier: Modifier, composer: Composer) {
        // For example, defaults 0x6 ignores both color and strokeWidth, while 0 uses Color(color)
        // and strokeWidth in dp; the lambda is then run directly with the given composer and
        // changed flags 1.
        val content: @Composable () -> Unit = {
            CircularProgressIndicator(
                modifier,
                if ((defaults and 0x2) != 0) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
                if ((defaults and 0x4) != 0) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
