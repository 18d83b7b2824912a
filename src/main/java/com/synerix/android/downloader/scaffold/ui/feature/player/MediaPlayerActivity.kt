package com.synerix.android.downloader.scaffold.ui.feature.player

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import app.history.model.PostResource
import app.media.MediaType
import app.sort.option.SortKey

/**
 * Host of the video and image player, opened from the history. The extras are those
 * app/player/MediaPlayerLazyInit reads; the player's view model and content come in with the
 * player job.
 */
class MediaPlayerActivity : ComponentActivity() {
    /** The last orientation seen in onConfigurationChanged (logged by MediaPlayerLazyInit 0). */
    @JvmField
    var orientation = 0

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
    }

    companion object {
        @JvmField
        var stable = 0

        @JvmStatic
        fun start(
            context: Context,
            item: PostResource,
            from: String,
            type: MediaType,
            sortKey: SortKey,
            isPrivate: Boolean
        ) {
            val intent = Intent(context, MediaPlayerActivity::class.java)
            intent.putExtra("post_variant_resource_url", item.key())
            intent.putExtra("from", from)
            intent.putExtra("media_type", type.toString())
            intent.putExtra("sort_type", sortKey)
            intent.putExtra("is_private", isPrivate)
            context.startActivity(intent)
        }
    }
}
