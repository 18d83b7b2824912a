package bh

import androidx.compose.runtime.Composer
import app.darktheme.DarkThemeType
import app.support2.themeOptions

/**
 * Merged restart lambda of the compiled composables: recomposition calls it with the composer and
 * re-runs the composable that [kind] names with the captured arguments. Kind 9 is
 * app.support2.themeOptions.
 */
class t_2(
    private val changed: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            else -> themeOptions(
                first as DarkThemeType, second as (DarkThemeType) -> Unit, third as () -> Unit, composer,
                o1.b_2.A(changed or 1)
            )
        }
    }
}
