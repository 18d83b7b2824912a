/*
 * Resolves string resources for compiled callers that hold a Composer: plain lookups go through
 * strings.dialogString, and formatted ones run stringResource inside a composable lambda.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** Holder of ui's StringResources: stringResource(id) and stringResource(id, args), compiled form. */
object StringUtils {
    fun getResStr(composer: Composer, id: Int): String = strings.dialogString(composer, id)

    @Suppress("UNCHECKED_CAST")
    fun formatResStr(id: Int, args: Array<Any?>, composer: Composer): String {
        val content: @Composable () -> String = { stringResource(id, *(args as Array<Any>)) }
        // The lambda is invoked in its compiled form, with changed flags 1.
        return (content as (Composer, Int) -> String).invoke(composer, 1)
    }
}
