package c0

import androidx.compose.runtime.Composer
import app.batch3.AppHelpers
import app.download.state.UserInfo

/**
 * Merged restart lambda of the compiled composables: recomposition calls it with the composer and
 * re-runs the composable that [kind] names with the captured arguments. Kind 1 is
 * AppHelpers.itemCard.
 */
class y_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            else -> AppHelpers.itemCard(
                first as UserInfo, second as Boolean, third as () -> Unit, composer, o1.b_2.A(changed or 1)
            )
        }
    }
}
