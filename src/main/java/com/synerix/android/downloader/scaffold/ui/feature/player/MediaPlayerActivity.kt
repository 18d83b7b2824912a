package com.synerix.android.downloader.scaffold.ui.feature.player

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import app.ads.admob.PlacementBanner
import app.history.HistoryItem
import app.history.model.PostResource
import app.media.MediaType
import app.player.MediaPlayerLazyInit
import app.player.PlayerScreenContent2
import app.player.PostListViewModel
import app.sort.option.SortKey
import coil3.compose.AsyncImage
import data.post.PostVariantWithPostInfo

/**
 * Host of the video and image player, opened from the history. It creates PostListViewModel through
 * the factory MediaPlayerLazyInit builds from the extras, pages through the view model's items
 * (starting at the one it was opened with), plays the shown video with the view model's media3
 * player or shows the image, and puts PlayerScreenContent2 (back, title, controls, the post's items)
 * under it.
 */
class MediaPlayerActivity : ComponentActivity() {
    /** The last orientation seen in onConfigurationChanged (logged by MediaPlayerLazyInit 0). */
    @JvmField
    var orientation = 0

    val viewModel: PostListViewModel by viewModels {
        MediaPlayerLazyInit(this, 1).invoke() as ViewModelProvider.Factory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val posts = viewModel.posts.collectAsState(emptyList<HistoryItem>())
            @Suppress("UNCHECKED_CAST")
            val items = posts.value as List<HistoryItem>
            val currentItem = remember { mutableStateOf<HistoryItem?>(null) }
            val progress = remember { mutableStateOf(0f) }
            val showMenu = remember { mutableStateOf(false) }
            val pager = rememberPagerState { items.size }
            val source = viewModel.playStateSource
            LaunchedEffect(Unit) {
                source.playProgress.collect { progress.value = it }
            }
            // the page of the item the player was opened with, once the items have come in
            LaunchedEffect(items.isEmpty()) {
                val start = items.indexOfFirst { it.resourceUrl() == viewModel.sourceKey }
                if (viewModel.currentPage.value < 0 && start >= 0) {
                    pager.scrollToPage(start)
                    viewModel.currentPage.value = start
                }
            }
            LaunchedEffect(pager.currentPage, items) {
                if (viewModel.currentPage.value >= 0) viewModel.currentPage.value = pager.currentPage
                currentItem.value = items.getOrNull(pager.currentPage)
            }
            // the shown item goes to the player: a video is set and prepared, anything else stops it
            LaunchedEffect(currentItem.value) {
                val item = currentItem.value as? PostVariantWithPostInfo ?: return@LaunchedEffect
                if (item.postVariant.isVideo) {
                    val player = source.runningPlayer ?: source.createMediaPlayer()
                    player.setMediaItem(MediaItem.Builder().setUri(item.getUri()).setMediaId(item.resourceUrl()).build())
                    player.prepare()
                } else {
                    source.runningPlayer?.stop()
                }
            }
            Column(Modifier.fillMaxSize().background(Color.Black)) {
                HorizontalPager(pager, Modifier.weight(1f)) { page ->
                    val item = items[page]
                    if (page == pager.currentPage && (item as? PostVariantWithPostInfo)?.postVariant?.isVideo == true) {
                        AndroidView({ PlayerView(it) }, Modifier.fillMaxSize(), update = { it.player = source.runningPlayer })
                    } else {
                        AsyncImage(item.getUri(), null, Modifier.fillMaxSize())
                    }
                }
                val shown = currentItem.value
                val postItems = items.filter { shown != null && it.originUrl() == shown.originUrl() }
                PlayerScreenContent2(
                    { onBackPressed() },
                    viewModel,
                    viewModel.analyticsHelper,
                    ArrayList(postItems),
                    this@MediaPlayerActivity,
                    currentItem,
                    progress,
                    showMenu
                ).invoke(this, currentComposer, 0)
                // the player's native banner below its controls, where its placement is on
                PlacementBanner("NativePlayer")
            }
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
