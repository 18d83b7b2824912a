/*
 * Renders one download card. It looks up the item's position in the shared list and builds click,
 * restart and enlarge actions, each remembered and keyed on the values it captures.
 */
package app.galdelix

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.download.state.DownloadItem
import app.batch3.DownloadItemCard

@Composable
internal fun PageItemContent(
    items: List<DownloadItem>,
    columns: Int,
    context: Context,
    selectedIndex: MutableState<*>,
    pageCache: app.batch2.BatchViewModel,
    countState: MutableState<List<DownloadItem>>,
    index: Int
) {
    val item = items[index]
    val aspectRatio =
        if (columns == 0) 0.53846157f else 1.0f
    // The position comes from countState, not from items, so it is -1 when the item is missing
    // from that list.
    val position = countState.value.indexOf(item)
    val onClick = remember(context, item) { cu.ItemAction(3, context, item) }
    val onRestart = remember(item, context, selectedIndex) {
        cu.ItemStateAction(item, context, selectedIndex, 1)
    }
    val onEnlarge = remember(pageCache, item) { cu.ItemAction(4, pageCache, item) }
    DownloadItemCard(
        aspectRatio = aspectRatio,
        item = item,
        index = position,
        onClick = onClick,
        onRestart = onRestart,
        onEnlarge = onEnlarge
    )
}
