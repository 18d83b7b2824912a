package app.batch3

import analytics.Analytics
import android.os.Build
import android.os.Bundle
import android.widget.EdgeEffect
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import app.download.state.DownloadItem
import app.download.state.DownloadState
import download.ParseFailed
import download.ParseLoading
import download.ParseSuccess
import logging.AppLog
import app.batch2.UiActionTask
import theme.LocalAppColors
import lanrimex.twitter.videoindir.savegif.twdown.R
import app.batch2.PhotoSyncManager

@Composable
fun showLoadingTip() {
    val colors = LocalAppColors.current
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.align(Alignment.Center)) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colors.primary,
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.batch_loading_tip),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * From API 31, onPullDistance returns how much of the pull the stretch effect consumed. Older
 * onPull returns nothing, so the whole delta is reported as consumed.
 */
fun pullEdgeEffect(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return edgeEffect.onPullDistance(deltaDistance, displacement)
    }
    edgeEffect.onPull(deltaDistance, displacement)
    return deltaDistance
}


@Composable
fun DownloadItem(
    ratio: Float,
    item: DownloadItem,
    secondaryIndex: Int,
    onDownloadClick: () -> Unit,
    onItemClick: () -> Unit,
    onSelectClick: () -> Unit
) {
    val colors = LocalAppColors.current
    val isDark = colors.isDark
    Box(
        Modifier.fillMaxWidth().aspectRatio(ratio),
    ) {
        // The placeholder depends on both the theme and the media type, giving four variants.
        val defaultRes = if (isDark) {
            if (item.isVideo()) {
                R.drawable.batch_download_default_dark_video
            } else {
                R.drawable.batch_download_default_dark_photo
            }
        } else if (item.isVideo()) {
            R.drawable.batch_download_default_light_video
        } else {
            R.drawable.batch_download_default_light_photo
        }
        val defaultResPainter = painterResource(defaultRes)
        // The same drawable is used while loading and when loading fails.
        val afterDefaultResPainter = painterResource(defaultRes)
        AsyncImage(
            model = item.path,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clickable(onClick = onItemClick),
            placeholder = defaultResPainter,
            error = afterDefaultResPainter,
            contentScale = ContentScale.Crop,
        )

        val itemDownloaded = DownloadState.Downloaded
        val isItemSelected = item.isSelected
        val state = item.state
        // Dim the thumbnail once the item is selected or has a download state
        val showOverlay = state == itemDownloaded || isItemSelected ||
            state == DownloadState.Downloading ||
            state == DownloadState.DownloadFailed ||
            state == DownloadState.Paused
        if (showOverlay) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f)),
            )
        }
        // The selection toggle is offered only while the item is Idle, so selection cannot change
        // once a download state exists.
        if (state == DownloadState.Idle) {
            Box(
                Modifier
                    .size(48.dp)
                    .align(Alignment.TopStart)
                    .clickable { onSelectClick() },
            ) {
                Row {
                    com.bumptech.glide.e_2.e(isItemSelected, 0L, { onSelectClick() })
                    if (isItemSelected) {
                        // Selection order, shown from 1
                        val itemText = (secondaryIndex + 1).toString()
                        val textColor = Color.White
                        Text(
                            text = itemText,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = textColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
        }
        // Downloading is left out here because it shows a spinner below instead of an icon.
        val isDownloadingOrPaused = state == itemDownloaded || state == DownloadState.DownloadFailed || state == DownloadState.Paused
        if (isDownloadingOrPaused) {
            // Failed shows retry, and Paused shows the download icon to resume.
            val iconRes = when (state) {
                itemDownloaded -> R.drawable.batch_icon_downloaded
                DownloadState.DownloadFailed -> R.mipmap.task_control_retry
                DownloadState.Paused -> R.mipmap.task_control_download
                else -> R.mipmap.task_control_pause
            }
            val painterResource = painterResource(iconRes)
            Image(
                painter = painterResource,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickable {
                        // Reads item.state when tapped rather than the state captured at
                        // composition. A downloaded item opens, and any other state triggers the
                        // download action.
                        if (item.state == DownloadState.Downloaded) onItemClick() else onDownloadClick()
                    },
            )
        }
        val isDownloading = state == DownloadState.Downloading
        if (isDownloading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colors.primary,
            )
        }
        val itemVideo = item.isVideo()
        if (itemVideo) {
            playIconLabel(item)
        }
        // Every cell gets a type badge in the top-end corner. Videos also get the play label
        // above.
        val videoIconRes = if (item.isVideo()) R.drawable.btach_icon_video else R.drawable.batch_icon_photo
        Image(
            painter = painterResource(videoIconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 4.dp, end = 4.dp)
                .size(16.dp)
                .align(Alignment.TopEnd),
        )
    }
}

/**
 * Sorts sourceItems in place when it holds more than one item, so the caller's list is reordered
 * too. Items are then cut into runs of equal groupId, and each run is shuffled on its own. Runs
 * stay in ascending groupId order. For example, groupIds [2,1,2,1] sort to [1,1,2,2] and give the
 * runs [[1,1],[2,2]], so both 1s always come before both 2s. Empty input gives an empty list.
 */
fun groupAndShuffle(sourceItems: java.util.ArrayList<UiActionTask>): java.util.ArrayList<UiActionTask> {
    val result = java.util.ArrayList<UiActionTask>()
    if (sourceItems.size > 1) {
        sourceItems.sortWith(compareBy { it.groupId })
    }
    // Split the sorted items into runs that share the same group
    val grouped = java.util.ArrayList<java.util.ArrayList<UiActionTask>>()
    var current = java.util.ArrayList<UiActionTask>()
    // -1 means no item has been seen yet, so the first item never closes a run.
    var lastIndex = -1
    for (item in sourceItems) {
        // A change of groupId ends the current run. This only works because the list was sorted
        // first.
        if (lastIndex != -1 && item.groupId != lastIndex) {
            grouped.add(current)
            current = java.util.ArrayList()
        }
        current.add(item)
        lastIndex = item.groupId
    }
    // The last run is never closed inside the loop, so it is added here.
    if (current.isNotEmpty()) {
        grouped.add(current)
    }
    AppLog.logger.debug { grouped.toString() }
    for (group in grouped) {
        group.shuffle()
        result.addAll(group)
    }
    AppLog.logger.debug { result.toString() }
    return result
}

@Composable
fun BatchDownloadContent(
    syncManager: PhotoSyncManager,
    tabIndex: Int,
    isDataLoadedOrEmpty: Boolean,
    url: String,
    onItemAction: (DownloadItem) -> Unit,
) {
    val status by syncManager.status.collectAsStateWithLifecycle()
    val list by syncManager.items.collectAsStateWithLifecycle()
    val selectedItems by syncManager.selectedItems.collectAsStateWithLifecycle()
    val taskInfo by syncManager.taskInfo.collectAsStateWithLifecycle()
    AppLog.logger.debug { taskInfo.toString() }
    val gridState = rememberLazyGridState()
    // Keyed on the remembered gridState, so this runs once when the content enters composition. It
    // reads list as it is at that moment, and later list changes do not scroll.
    LaunchedEffect(gridState) {
        if (isDataLoadedOrEmpty && list.isNotEmpty()) {
            gridState.scrollToItem(0)
        }
    }
    Box(Modifier.fillMaxSize()) {
        when (status) {
            is ParseLoading -> showLoadingTip()
            is ParseFailed -> {
                BatchErrorView(syncManager.request.message)
                val bundle = Bundle()
                // Tab 0 is reported as video, and every other tab as photo.
                bundle.putString("type", if (tabIndex == 0) "video" else "photo")
                Analytics.eventLogger().invoke("batch_download_content_parse_fail", bundle)
            }
            is ParseSuccess -> {
                if (list.isEmpty()) {
                    EmptyBatchView(tabIndex)
                } else {
                    val horizontalArrangement = Arrangement.spacedBy((1.5).dp)
                    val verticalArrangement = Arrangement.spacedBy((1.5).dp)
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.fillMaxSize(),
                        state = gridState,
                        verticalArrangement = verticalArrangement,
                        horizontalArrangement = horizontalArrangement,
                    ) {
                        // All three callbacks go to onItemAction with the same item, so any
                        // difference in handling has to come from the item itself.
                        items(list) { item ->
                            DownloadItem(
                                ratio = 1f,
                                item = item,
                                secondaryIndex = selectedItems.indexOf(item),
                                onDownloadClick = { onItemAction(item) },
                                onItemClick = { onItemAction(item) },
                                onSelectClick = { onItemAction(item) },
                            )
                        }
                    }
                }
            }
        }
    }
}
