/*
 * Draws one group chip in a horizontal row, with leading spacing and a trailing spacer after the
 * final group.
 */
package app.galdelix

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.download.state.DownloadGroup
import app.batch3.DownloadGroupChip

@Composable
internal fun PageCardContent(
    items: List<DownloadGroup>,
    itemsList: List<DownloadGroup>,
    lastIndex: Int,
    onSelect: (Int) -> Unit,
    index: Int
) {
    val item = items[index]
    // indexOf matches by equality and returns the first match, or -1 if the item is absent.
    val position = itemsList.indexOf(item)
    // The first chip gets 16 of leading space and later chips get 12. The last chip also adds 16
    // after itself.
    val startSpacing = if (position == 0) 16f else 12f
    Spacer(modifier = androidx.compose.foundation.layout.d_2.n(Modifier, startSpacing))
    DownloadGroupChip(
        item = item,
        selected = position == lastIndex,
        onClick = { onSelect(position) }
    )
    if (itemsList.last() == item) {
        Spacer(modifier = androidx.compose.foundation.layout.d_2.n(Modifier, 16f))
    }
}
