package playerview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.history.HistoryItem
import data.post.PostVariantWithPostInfo

/**
 * The media player's controls over the shown item, in the compiler's form that PlayerScreenContent2
 * calls: the post's title, for a video the progress slider ([onSeek] with the fraction) and the
 * play/pause tap ([onTogglePlay]), the "n items" toggle of a post with several items
 * ([onToggleList]) and, when [showList], those items, a tap on one going to [onItemEvent].
 * [onPlay] starts playback when the slider is let go.
 */
@Suppress("UNCHECKED_CAST")
fun PlayerContent(
    item: HistoryItem?,
    progress: Float,
    onSeek: (Float) -> Unit,
    showList: Boolean,
    list: List<*>,
    from: String,
    onToggleList: () -> Unit,
    onTogglePlay: () -> Any?,
    onPlay: () -> Any?,
    onItemEvent: (Any?) -> Unit,
    composer: Composer,
    changed: Int
) {
    val content: @Composable () -> Unit = {
        PlayerControls(item, progress, onSeek, showList, list, onToggleList, onTogglePlay, onPlay, onItemEvent)
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

@Composable
private fun PlayerControls(
    item: HistoryItem?,
    progress: Float,
    onSeek: (Float) -> Unit,
    showList: Boolean,
    list: List<*>,
    onToggleList: () -> Unit,
    onTogglePlay: () -> Any?,
    onPlay: () -> Any?,
    onItemEvent: (Any?) -> Unit,
) {
    val info = item as? PostVariantWithPostInfo
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(info?.post?.let { it.title ?: it.desc }.orEmpty(), color = Color.White, fontSize = 15.sp)
        if (info?.postVariant?.isVideo == true) {
            Row(Modifier.fillMaxWidth()) {
                Text("⏯", Modifier.clickable { onTogglePlay() }.padding(8.dp), color = Color.White)
                Slider(progress, onSeek, Modifier.weight(1f), onValueChangeFinished = { onPlay() })
            }
        }
        if (list.size > 1) {
            Text("${list.size}", Modifier.clickable { onToggleList() }.padding(8.dp), color = Color.White)
        }
        if (showList) {
            LazyRow {
                items(list) { child ->
                    val childInfo = child as? PostVariantWithPostInfo
                    Text(
                        childInfo?.postVariant?.getQualityLabel().orEmpty(),
                        Modifier.padding(4.dp).background(if (child == item) Color.Gray else Color.DarkGray)
                            .clickable { onItemEvent(child) }.padding(8.dp),
                        color = Color.White
                    )
                }
            }
        }
    }
}
