/*
 * Plays downloaded audio from the history. The companion's start packs the item key, source, sort
 * order and private flag into extras, and the view model factory reads them back to build the
 * player's state. The activity then draws the player screen on black and wires its callbacks to
 * the running player held by the view model's play state source. A local flag lays a speed picker
 * over the player. Repeat mode and speed are set straight on that player, and each change is
 * skipped while it is null.
 */
package com.synerix.android.downloader.scaffold.ui.feature.music

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.batch3.AppHelpers
import app.download.ui2.HistoryViewModelFactory
import app.history.model.PostResource
import app.services2.ServiceLocator
import app.sort.option.SortKey
import data.post.PostVariantWithPostInfo
import lanrimex.twitter.videoindir.savegif.twdown.R
import media.MediaKind
import ui.player.MusicPlayerCallback
import ui.player.MusicPlayerViewModel
import ui.player.PlayerActionFunction

/**
 * Host of the audio player, opened from the history. It creates MusicPlayerViewModel through
 * HistoryViewModelFactory from its extras and shows the player screen (dt.AppHelpers.PlayerScreen:
 * back, the spinning disc and title, progress, previous / play-pause / next, and the speed,
 * play-mode and share row) with its callbacks: back (PlayerActionFunction 0), the play mode, the
 * speed icon opening the player menu's speed picker, the share icon the app's share of the file
 * and the download icon (MusicPlayerCallback 0).
 */
class MusicPlayerActivity : ComponentActivity() {
    val viewModel: MusicPlayerViewModel by viewModels {
        // From API 33 the extra is read with the class-typed overload, since the untyped one is
        // deprecated there. A missing or mistyped extra gives null, which falls back to
        // DownloadTime.
        val sortKey = if (Build.VERSION.SDK_INT >= 33) {
            intent?.getSerializableExtra("sort_type", SortKey::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("sort_type") as? SortKey
        }
        // This lambda runs only when viewModel is first read inside setContent, when the launching
        // intent is already set. A missing is_private extra counts as false.
        HistoryViewModelFactory(
            intent?.getStringExtra("post_variant_resource_url"),
            sortKey ?: SortKey.DownloadTime,
            intent?.getBooleanExtra("is_private", false) == true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val source = viewModel.playStateSource
            val speed by source.playSpeed.collectAsState()
            // The flag is remembered composition state, so it survives recomposition but not a
            // recreated activity. While it is true the speed picker covers the player.
            var showSpeed by remember { mutableStateOf(false) }
            Box(Modifier.fillMaxSize().background(Color.Black)) {
                @Suppress("UNCHECKED_CAST")
                dt.AppHelpers.PlayerScreen(
                    Modifier,
                    viewModel,
                    PlayerActionFunction(0, this@MusicPlayerActivity, MusicPlayerActivity::class.java, "onBackPressed", "onBackPressed()V", 0, 0) as () -> Unit,
                    {
                        // Any mode other than 1 becomes 1, so 1 turns into 0 and 0 turns into 1.
                        // The new mode goes to the running player, if there is one, and then to
                        // MusicPlayerCallback 1.
                        val mode = if (viewModel.repeatMode.value == 1) 0 else 1
                        source.runningPlayer?.repeatMode = mode
                        MusicPlayerCallback(this@MusicPlayerActivity, 1)(mode)
                    },
                    { showSpeed = true },
                    { item: Any? ->
                        (item as? PostVariantWithPostInfo)?.let {
                            // Only a PostVariantWithPostInfo item is shared, as a one-element list
                            // holding its variant. Any other item does nothing.
                            ServiceLocator.getPostHelper().shareMultiple(this@MusicPlayerActivity, arrayListOf(it.postVariant))
                        }
                    },
                    MusicPlayerCallback(this@MusicPlayerActivity, 0),
                    currentComposer,
                    0
                )
                if (showSpeed) {
                    // A tap on this full-screen layer clears showSpeed and hides the picker, which
                    // sits at the bottom centre.
                    Box(Modifier.fillMaxSize().clickable { showSpeed = false }, contentAlignment = Alignment.BottomCenter) {
                        Box(Modifier.background(Color.DarkGray)) {
                            // The picker shows the collected speed and sets a chosen speed
                            // straight on the running player. The second callback does nothing,
                            // and the list is empty.
                            AppHelpers.playerOverlay(
                                speed,
                                { source.runningPlayer?.setPlaybackSpeed(it) },
                                { _, _ -> },
                                emptyList(),
                                MediaKind.AUDIO,
                                stringResource(R.string.player_speed),
                                "music"
                            )
                        }
                    }
                }
            }
        }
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
