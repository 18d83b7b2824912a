package fa

import androidx.compose.runtime.Composer
import app.batch3.AppHelpers

/**
 * Merged restart lambda of the compiled composables: recomposition calls it with the composer and
 * re-runs the composable that [kind] names with the captured arguments. Kind 0 is
 * AppHelpers.listItemsRow.
 */
class q_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            else -> AppHelpers.listItemsRow(
                first as List<*>, second as Int, third as (Int) -> Unit, composer, o1.b_2.A(changed or 1)
            )
        }
    }
}
