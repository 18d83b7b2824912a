/*
 * Bridges PrivateHistoryActivity.EmptyPostsView to a (Composer, Int) call by running it inside a
 * composable lambda.
 */
package app.ui.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity

/** PrivateHistoryActivity.EmptyPostsView in the compiler's form ComposeContentLambda kind 2 calls. */
fun PrivateHistoryActivity.EmptyPostsView(composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { EmptyPostsView() }
    // The cast exposes the lambda's compiled form, which runs with changed flags 1.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
