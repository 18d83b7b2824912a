package com.synerix.android.downloader.scaffold.ui.feature.music

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.download.ui2.HistoryViewModelFactory
import app.history.model.PostResource
import app.sort.option.SortKey
import ui.player.MusicPlayerViewModel

/**
 * Host of the audio player, opened from the history. It creates MusicPlayerViewModel through
 * HistoryViewModelFactory from its extras; the player's content comes in with the player job.
 */
class MusicPlayerActivity : ComponentActivity() {
    val viewModel: MusicPlayerViewModel by viewModels {
        val sortKey = if (Build.VERSION.SDK_INT >= 33) {
            intent?.getSerializableExtra("sort_type", SortKey::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("sort_type") as? SortKey
        }
        HistoryViewModelFactory(
            intent?.getStringExtra("post_variant_resource_url"),
            sortKey ?: SortKey.DownloadTime,
            intent?.getBooleanExtra("is_private", false) == true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            item: PostResource,
            from: String,
            sortKey: SortKey,
            isPrivate: Boolean
        ) {
            val intent = Intent(context, MusicPlayerActivity::class.java)
            intent.putExtra("post_variant_resource_url", item.key())
            intent.putExtra("from", from)
            intent.putExtra("sort_type", sortKey)
            intent.putExtra("is_private", isPrivate)
            context.startActivity(intent)
        }
    }
}
