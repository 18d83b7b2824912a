package app.sort.option

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.darktheme.defaultSchemeProvider
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * A bar with back and the two sort keys (download time, file size); the current key is drawn in the
 * primary colour. While deleting it offers back only.
 */
@Composable
fun MoveOrSortBar(
    currentSort: SortKey,
    isDeleteMode: Boolean,
    onSortSelect: (SortKey) -> Unit,
    onBack: () -> Unit,
) {
    val colors = defaultSchemeProvider.current
    Row(Modifier.padding(horizontal = 8.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.back), color = colors.mainText) }
        if (!isDeleteMode) {
            for (key in SortKey.values()) {
                TextButton(onClick = { onSortSelect(key) }) {
                    Text(
                        stringResource(if (key == SortKey.FileSize) R.string.sort_by_size else R.string.sort_by_time),
                        color = if (key == currentSort) colors.primary else colors.mainText
                    )
                }
            }
        }
    }
}
