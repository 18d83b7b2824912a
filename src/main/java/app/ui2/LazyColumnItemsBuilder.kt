/*
 * Builds a lazy column's content from one list: one item per entry, each drawn by ItemListContent
 * with the shared flag, duration, colour scheme, callbacks, context and state holder.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.darktheme.DownloaderColorScheme
import java.util.ArrayList

class LazyColumnItemsBuilder(
    private val items: ArrayList<Any>,
    private val selected: Boolean,
    private val durationMillis: Long,
    private val task: DownloaderColorScheme,
    private val callbacks: y1.o_2,
    private val context: Context,
    private val stateHolder: MutableState<Unit>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // key is null, so items are keyed by their position; count is read from items.size each
        // time the builder runs.
        lazyColumn.items(
            count = items.size,
            key = null,
            contentType = ItemIndexAction(0, items),
            itemContent = ItemListContent(items, selected, durationMillis, task, callbacks, items, context, stateHolder)
        )
    }
}
