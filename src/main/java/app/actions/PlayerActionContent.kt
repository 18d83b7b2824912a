/*
 * Renders the media player screen's body as a function object that a Scaffold's content slot calls
 * with its inner padding. invoke wraps PlayerBody in a composable lambda and runs it with the
 * caller's composer. PlayerBody collects the view model's items and play progress, and keeps the
 * pager's page and the view model's currentPage in step. It hands the shown item to the shared
 * PlayStateSource player. The pager, toolbar, more-menu, dialogs, controls and banner all read the
 * same currentItem state.
 */
package app.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import app.ads.admob.PlacementBanner
import app.batch3.AppHelpers
import app.history.HistoryItem
import app.player.PlayerMenuContent
import app.player.PlayerMenuDialogs
import app.player.PlayerMenuItems
import app.services2.ServiceLocator
import app.player.PlayerScreenContent2
import coil3.compose.AsyncImage
import com.synerix.android.downloader.scaffold.ui.feature.player.MediaPlayerActivity
import data.post.PostVariantWithPostInfo
import media.MediaKind

/**
 * The player screen's body inside MediaPlayerContent's Scaffold (kind 7): pages through the view
 * model's items (starting at the one the player was opened with), plays the shown video with the
 * view model's media3 player or shows the image, and puts PlayerScreenContent2 (back, title,
 * controls, the post's items) under it.
 */
class PlayerActionContent(val activity: MediaPlayerActivity, val kind: Int) :
    (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // The lambda captures the Scaffold's padding so that PlayerBody lays out inside it.
        val body: @Composable () -> Unit = { PlayerBody(activity, padding) }
        // The composable lambda is cast to its compiled (Composer, Int) form so that it composes
        // in the caller's slot.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}

@Composable
private fun PlayerBody(activity: MediaPlayerActivity, padding: PaddingValues) {
    // The flow starts from an empty list, so the first composition has no pages. The pager's count
    // lambda below reads items.size again each time.
    val posts = activity.viewModel.posts.collectAsState(emptyList<HistoryItem>())
    @Suppress("UNCHECKED_CAST")
    val items = posts.value as List<HistoryItem>
    // currentItem is the one selection that the player effect, the toolbar, the more-menu and the
    // post's item list below all read.
    val currentItem = remember { mutableStateOf<HistoryItem?>(null) }
    val progress = remember { mutableStateOf(0f) }
    val showMenu = remember { mutableStateOf(false) }
    val showMore = remember { mutableStateOf(false) }
    // Set to 3 or 6 by the more-menu, and passed to PlayerMenuDialogs.
    val menuDialog = remember { mutableStateOf(0) }
    val pager = rememberPagerState { items.size }
    val source = activity.viewModel.playStateSource
    // Keyed on Unit, this collection lasts as long as the composable and mirrors the player's 0..1
    // progress into local state.
    LaunchedEffect(Unit) {
        source.playProgress.collect { progress.value = it }
    }
    // the page of the item the player was opened with, once the items have come in
    LaunchedEffect(items.isEmpty()) {
        // Gives -1 when no item matches the key, for example while the list is still empty.
        val start = items.indexOfFirst { it.resourceUrl() == activity.viewModel.sourceKey }
        // A negative currentPage marks the start page as not yet applied, so this jump happens
        // once. When the list arrives, the effect key flips from true to false and the effect runs
        // again with a real index.
        if (activity.viewModel.currentPage.value < 0 && start >= 0) {
            pager.scrollToPage(start)
            activity.viewModel.currentPage.value = start
        }
    }
    LaunchedEffect(pager.currentPage, items) {
        // Before the start jump, the pager's initial page 0 must not overwrite the negative
        // marker. Otherwise the jump above would never run.
        if (activity.viewModel.currentPage.value >= 0) activity.viewModel.currentPage.value = pager.currentPage
        // getOrNull yields null when the page lies past the end of a shrunken list.
        currentItem.value = items.getOrNull(pager.currentPage)
    }
    // the shown item goes to the player: a video is set and prepared, anything else stops it
    LaunchedEffect(currentItem.value) {
        // An item that is not a PostVariantWithPostInfo leaves the player untouched.
        val item = currentItem.value as? PostVariantWithPostInfo ?: return@LaunchedEffect
        if (item.postVariant.isVideo) {
            // A player is built only when the first video is shown. Later videos reuse it with a
            // new media item.
            val player = source.runningPlayer ?: source.createMediaPlayer()
            player.setMediaItem(MediaItem.Builder().setUri(item.getUri()).setMediaId(item.resourceUrl()).build())
            player.prepare()
        } else {
            source.runningPlayer?.stop()
        }
    }
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Box(Modifier.weight(1f).padding(padding)) {
            HorizontalPager(pager, Modifier.fillMaxSize()) { page ->
                val item = items[page]
                // Only the current video page hosts a PlayerView, so one view at a time is bound
                // to the player. Every other page, video or not, shows its uri as an image.
                if (page == pager.currentPage && (item as? PostVariantWithPostInfo)?.postVariant?.isVideo == true) {
                    // update binds whatever player is running when the view is created or updated.
                    AndroidView({ PlayerView(it) }, Modifier.fillMaxSize(), update = { it.player = source.runningPlayer })
                } else {
                    AsyncImage(item.getUri(), null, Modifier.fillMaxSize())
                }
            }
            // the shown item's toolbar at the right: share (or download), more
            val toolbarItem = currentItem.value as? PostVariantWithPostInfo
            if (toolbarItem != null) {
                Column(Modifier.align(Alignment.TopEnd)) {
                    PlayerMenuContent(
                        toolbarItem,
                        {
                            activity.viewModel.analyticsHelper.trackShareClick()
                            // Only the shown item's variant is shared.
                            ServiceLocator.getPostHelper().shareMultiple(activity, arrayListOf(toolbarItem.postVariant))
                        },
                        activity,
                        activity.viewModel,
                        { showMore.value = true },
                        activity.viewModel.analyticsHelper
                    ).invoke(this, currentComposer, 0)
                }
            }
            // the more-menu: the player's menu sheet with the item's actions
            if (showMore.value && toolbarItem != null) {
                // A tap anywhere outside the sheet's rows closes it.
                Box(Modifier.fillMaxSize().clickable { showMore.value = false }, contentAlignment = Alignment.BottomCenter) {
                    Box(Modifier.background(Color.DarkGray)) {
                        AppHelpers.playerOverlay(-1f, {}, { id, _ ->
                            showMore.value = false
                            // Delete (3) and Rename (6) ask first (PlayerMenuDialogs); the other rows act at once
                            if (id == 3 || id == 6) menuDialog.value = id
                            else ServiceLocator.getPostHelper().onAction(activity, listOf(toolbarItem), "player", id)
                        }, PlayerMenuItems.buildMenuItems(toolbarItem, 0, false, activity.viewModel.showPrivate).orEmpty(), MediaKind.VIDEO, "", "player")
                    }
                }
            }
            // The dialogs are composed whenever an item is shown; menuDialog decides which of
            // them, if any, appears.
            if (toolbarItem != null) PlayerMenuDialogs(activity.viewModel, toolbarItem, menuDialog)
        }
        val shown = currentItem.value
        // Items with the same originUrl as the shown one form its post's list. The list is empty
        // while nothing is shown.
        val postItems = items.filter { shown != null && it.originUrl() == shown.originUrl() }
        PlayerScreenContent2(
            { activity.onBackPressed() },
            activity.viewModel,
            activity.viewModel.analyticsHelper,
            ArrayList(postItems),
            activity,
            currentItem,
            progress,
            showMenu
        ).invoke(this, currentComposer, 0)
        // the player's native banner below its controls, where its placement is on
        PlacementBanner("NativePlayer")
    }
}
