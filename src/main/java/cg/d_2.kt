package cg

import androidx.compose.runtime.Composer
import app.darktheme.DarkThemeType
import app.support2.themeDialog

/**
 * Merged restart lambda of the compiled composables: recomposition calls it with the composer and
 * re-runs the composable that [kind] names with the captured arguments. Kind 1 is
 * app.support2.themeDialog.
 */
class d_2(
    private val first: Any?,
    private val visible: Boolean,
    private val second: Any?,
    private val third: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            else -> themeDialog(
                first as DarkThemeType, visible, second as (DarkThemeType) -> Unit, third as () -> Unit, composer,
                o1.b_2.A(changed or 1)
            )
        }
    }
}
