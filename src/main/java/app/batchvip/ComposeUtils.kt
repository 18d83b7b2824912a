package app.batchvip

import androidx.compose.ui.Modifier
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
}
