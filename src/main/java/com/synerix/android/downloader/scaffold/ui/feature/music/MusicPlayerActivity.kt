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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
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
import ui.player.PlaybackProgressContent

/**
 * Host of the audio player, opened from the history. It creates MusicPlayerViewModel through
 * HistoryViewModelFactory from its extras and shows the player's parts: back, the spinning disc
 * and title, progress, previous / play-pause / next, and the speed, play-mode and share row;
 * the speed icon opens the player menu's speed picker, the share icon the app's share of the file.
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
        setContent {
            val source = viewModel.playStateSource
            val isPlaying by viewModel.isPlaying.collectAsState()
            val song by viewModel.currentSong.collectAsState()
            val position by viewModel.currentPosition.collectAsState()
            val duration by viewModel.duration.collectAsState()
            val progress by viewModel.playProgress.collectAsState()
            val loopMode by viewModel.repeatMode.collectAsState()
            var speed by remember { mutableFloatStateOf(1f) }
            var showSpeed by remember { mutableStateOf(false) }
            Box(Modifier.fillMaxSize().background(Color.Black)) {
                Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    AppHelpers.iconButtonRow(painterResource(R.drawable.ic_back_white), { onBackPressed() }, currentComposer, 0)
                    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        AppHelpers.musicIcon(Modifier, isPlaying)
                        Text(
                            (song as? PostVariantWithPostInfo)?.post?.title.orEmpty(),
                            Modifier.padding(top = 16.dp),
                            color = Color.White,
                            fontSize = 15.sp
                        )
                    }
                    ConstraintLayout(Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 26.dp)) {
                        PlaybackProgressContent(
                            remember { mutableStateOf(Unit) },
                            this,
                            progress,
                            { source.runningPlayer?.let { player -> player.seekTo((player.duration * it).toLong()) } },
                            { source.playIfNot() },
                            position,
                            duration
                        )
                    }
                    AppHelpers.playbackButtons(
                        Modifier.padding(bottom = 40.dp),
                        isPlaying,
                        { viewModel.skipBy(-1) },
                        { source.togglePlayState() },
                        { viewModel.skipBy(1) }
                    )
                    AppHelpers.speedControls(
                        Modifier.padding(bottom = 34.dp),
                        song,
                        speed,
                        loopMode,
                        {
                            val mode = if (loopMode == 1) 0 else 1
                            source.runningPlayer?.repeatMode = mode
                            MusicPlayerCallback(this@MusicPlayerActivity, 1)(mode)
                        },
                        { showSpeed = true },
                        { item ->
                            (item as? PostVariantWithPostInfo)?.let {
                                ServiceLocator.getPostHelper().shareMultiple(this@MusicPlayerActivity, arrayListOf(it.postVariant))
                            }
                        },
                        MusicPlayerCallback(this@MusicPlayerActivity, 0)
                    )
                }
                if (showSpeed) {
                    Box(Modifier.fillMaxSize().clickable { showSpeed = false }, contentAlignment = Alignment.BottomCenter) {
                        Box(Modifier.background(Color.DarkGray)) {
                            AppHelpers.playerOverlay(
                                speed,
                                {
                                    speed = it
                                    source.runningPlayer?.setPlaybackSpeed(it)
                                },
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
