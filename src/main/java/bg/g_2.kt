package bg

import androidx.compose.runtime.Composer
import app.darktheme.DarkThemeType
import app.support2.themeOptions

/**
 * Merged composable-lambda body of the compiled build: invoke draws the content that [kind] names
 * with the captured values. Kind 2 is the theme dialog's content (app.support2.themeDialog): its
 * options, app.support2.themeOptions.
 */
class g_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            else -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                themeOptions(first as DarkThemeType, second as (DarkThemeType) -> Unit, third as () -> Unit, composer, 0)
            }
        }
    }
}
