package a0

import androidx.compose.runtime.Composer
import app.batch3.AppHelpers
import app.download.state.DownloadItem

/**
 * Merged restart lambda of the compiled composables: recomposition calls it with the composer and
 * re-runs the composable that [kind] names with the captured argument. Kind 12 is
 * AppHelpers.playIconLabel.
 */
class h0_2(
    private val first: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            else -> AppHelpers.playIconLabel(first as DownloadItem, composer, o1.b_2.A(changed or 1))
        }
    }
}
