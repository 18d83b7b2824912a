package app.batchvip

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Static helpers the compiled build merged into one class; only the members that built code calls
 * are here.
 */
object ComposeUtils {

    /** Records a caught error as a non-fatal crash. */
    @JvmStatic
    fun recordCrash(t: Throwable) {
        Firebase.crashlytics.recordException(t)
    }

    /** modifier.clickable(enabled, onClickLabel, onClick) in its compiled default form. */
    @JvmStatic
    fun clickable(modifier: Modifier, onClickLabel: String?, enabled: Boolean, onClick: () -> Unit, mask: Int): Modifier =
        com.bumptech.glide.e_2.W(modifier, onClickLabel, enabled, onClick, mask)

    /** material3's HorizontalDivider(modifier, thickness) in its compiled form; mask bit 1: no modifier, 2: no thickness. */
    @JvmStatic
    fun Divider(modifier: Modifier?, thickness: Float, composer: Composer, changed: Int, mask: Int) {
        val content: @Composable () -> Unit = {
            HorizontalDivider(
                if (mask and 1 != 0) Modifier else modifier ?: Modifier,
                if (mask and 2 != 0) DividerDefaults.Thickness else thickness.dp
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
