package strings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** Material3's dialog string lookup (getString) in the compiler's form its caller uses. */
fun dialogString(composer: Composer, id: Int): String {
    val content: @Composable () -> String = { stringResource(id) }
    @Suppress("UNCHECKED_CAST")
    return (content as (Composer, Int) -> String).invoke(composer, 1)
}
