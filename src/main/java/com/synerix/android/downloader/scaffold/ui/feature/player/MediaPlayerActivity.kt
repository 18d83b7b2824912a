package com.synerix.android.downloader.scaffold.ui.feature.player

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import app.history.model.PostResource
import app.media.MediaType
import app.player.MediaPlayerContent
import app.player.MediaPlayerLazyInit
import app.player.PostListViewModel
import app.sort.option.SortKey

/**
 * Host of the video and image player, opened from the history. It creates PostListViewModel through
 * the factory MediaPlayerLazyInit builds from the extras and shows MediaPlayerContent (the theme,
 * the Scaffold and PlayerActionContent's pager and controls).
 */
class MediaPlayerActivity : ComponentActivity() {
    /** The last orientation seen in onConfigurationChanged (logged by MediaPlayerLazyInit 0). */
    @JvmField
    var orientation = 0

    /** The screen's orientation now (Configuration's 1 portrait, 2 landscape), which the rotate button toggles. */
    val currentOrientation: Int
        get() = resources.configuration.orientation

    val viewModel: PostListViewModel by viewModels {
        MediaPlayerLazyInit(this, 1).invoke() as ViewModelProvider.Factory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MediaPlayerContent(this, 1).invoke(currentComposer, 0)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
    }

    override fun onDestroy() {
        if (isFinishing) viewModel.playStateSource.runningPlayer?.release()
        super.onDestroy()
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
