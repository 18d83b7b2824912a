/*
 * Fills a LazyGridScope with one cell per entry of itemsState. When errorState holds a result
 * whose pageInfo reports a next page, it then adds a full-width footer built from isVip, message
 * and onRetry. The class is a Function1, so it can be passed directly as a grid's content lambda.
 */
package app.galdelix

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import android.content.Context
import app.batch2.PhotoSyncManager
import app.download.state.NetworkResource

class GaldeLixGridContent(
    private val itemsState: MutableState<List<Any>>,
    private val columns: Int,
    private val context: Context,
    private val adapterData: PhotoSyncManager,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<NetworkResource<Any>?>,
    private val isVip: Boolean,
    private val message: String,
    private val onRetry: (Any?) -> Unit
) : Function1<LazyGridScope,Unit> {
    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            // The list is read once, and that single snapshot feeds both the item count and
            // PageItemContent, so the two always agree.
            val items =  itemsState.value
            val count = items.size
            val pageItemContent = PageItemContent(items, columns, context, itemsState, adapterData, loadingState)

            items(count,
                contentType = IndexAccessLambda(items, 0),
                itemContent = { index -> pageItemContent(this, index) }
            )

            val error = errorState.value
            if (error != null) {

                val pageInfo = error.pageInfo
                if (pageInfo != null) {
                    if(pageInfo.hasNextPage){
                        val footerContent = ItemContentLambda(isVip, message, onRetry)

                        // maxLineSpan makes the footer fill every column of its row.
                        item(span = { GridItemSpan(maxLineSpan) },
                            content = { footerContent(this) }
                        )
                    }

                }
            }
        }
    }
}
