package hm

import android.content.Context
import app.history.model.PostResource
import app.media.MediaType
import app.sort.option.SortKey
import com.synerix.android.downloader.scaffold.ui.feature.music.MusicPlayerActivity
import com.synerix.android.downloader.scaffold.ui.feature.player.MediaPlayerActivity
import media.MediaKind

/** Opens a saved item in its player: audio in the music player, anything else in the media player. */
object PlayerLauncher {
    @JvmStatic
    fun open(
        context: Context,
        item: PostResource,
        from: String,
        kind: MediaKind,
        sortKey: SortKey,
        isPrivate: Boolean
    ) {
        if (kind == MediaKind.AUDIO) {
            MusicPlayerActivity.start(context, item, from, sortKey, isPrivate)
        } else {
            val type = item.variantInfo?.getMediaType() ?: MediaType.VIDEO
            MediaPlayerActivity.start(context, item, from, type, sortKey, isPrivate)
        }
    }
}
