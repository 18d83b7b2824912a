/*
 * Composables for the download history screen and a helper that opens a tapped item in a player.
 * Screen state comes from HistoryViewModel flows read with collectAsState, so every view
 * recomposes when the model emits. showHistoryPage builds the title bar and hands its dialog and
 * menu flags to HistoryPageContent. showHistoryList picks the current tab's items and shows each
 * one either as a row (showHistoryItem, which uses showThumbnail, showItemContent and
 * showDownloadStatus) or as a grid cover (showMediaCover), depending on the grid setting. A tap
 * toggles selection while selection mode is on; otherwise openMediaPlayer sends audio to the music
 * player and every other type to the media player.
 */
package app.download.ui2

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.LocalAnalyticsReporter
import app.darktheme.defaultSchemeProvider as LocalDownloaderColorScheme
import app.darktheme.ProgressTrackColor
import app.darktheme.RetryTextColor
import app.darktheme.SecondaryGray
import app.download.DownloadState
import app.history.model.PostResource
import app.image.appImageLoader
import app.media.model.MediaTypeModel
import app.sort.option.MoveOrSortBar
import app.sort.option.SortKey
import app.ui.components.AuthorInfo
import app.ui.components.ClickableIcon
import app.ui.components.DownloadStateButton
import app.ui.components.LineDivider
import app.ui.components.MediaTypeTag
import app.ui.components.MediaTypeTagHighlighted
import app.ui.components.SelectCheckBox
import app.ui.components.noRippleClickable
import coil3.compose.AsyncImage
import com.synerix.android.downloader.scaffold.ui.feature.music.MusicPlayerActivity
import com.synerix.android.downloader.scaffold.ui.feature.player.MediaPlayerActivity
import app.media.MediaType
import java.util.Locale
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Three tab labels held as string resource ids, in the order video, image, music. The list is
 * built once, when the file is first loaded.
 */
val mediaTypeTabs = listOf(
    MediaTypeModel(R.string.video),
    MediaTypeModel(R.string.image),
    MediaTypeModel(R.string.music)
)

/**
 * Placeholder for an empty list: an illustration above a short text, kept 60dp below the top of
 * the given box and centred across it. The picture is chosen by the theme's dark flag.
 */
@Composable
fun showEmptyState(modifier: Modifier) {
    Box(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .padding(top = 60.dp)
                .align(Alignment.TopCenter)
        ) {
            val colors = LocalDownloaderColorScheme.current
            Image(
                painter = painterResource(
                    id = if (colors.isDarkTheme) {
                        R.drawable.ic_no_data_dark
                    } else {
                        R.drawable.ic_no_data
                    }
                ),
                contentDescription = "",
                modifier = Modifier.size(180.dp)
            )

            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.empty_data),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colors.mainText,
                fontSize = 13.sp
            )
        }
    }
}

/**
 * Thin bridge between the model's sort setting and the sort bar. The bar gets the current sort,
 * and a choice goes back through setSortType. Because the sort flow is collected here, the bar
 * recomposes after each change.
 */
@Composable
fun showTitleBar(
    viewModel: HistoryViewModel,
    isDeleteMode: Boolean,
    onBack: () -> Unit
) {
    val sortType = viewModel.sortType.collectAsState()
    MoveOrSortBar(
        currentSort = sortType.value,
        isDeleteMode = isDeleteMode,
        onSortSelect = { viewModel.setSortType(it) },
        onBack = onBack
    )
}

/**
 * One grid cell, stacked in a Box, where later children draw on top of earlier ones: the preview
 * image, then the top and bottom shade masks, the author row, and then the corner controls. The
 * aspect ratio 0.7619048 is 16/21, so a cell 160dp wide is 210dp tall.
 */
@Composable
fun showMediaCover(
    isSelected: Boolean,
    item: PostResource,
    isSelectMode: Boolean,
    onClickMore: (PostResource) -> Unit,
    onClick: (PostResource) -> Unit,
    onDownloadAction: (PostResource) -> Unit
) {
    val context = LocalContext.current
    val analytics = LocalAnalyticsReporter.current
    val colors = LocalDownloaderColorScheme.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.7619048f)
            .clip(RoundedCornerShape(8.dp))
    ) {
        val mediaType = item.post?.variant?.mediaType
        // Fallback image for loading and load failure. Audio and image each have a dark and a
        // light version. Video uses the dark version only in the dark theme. When post or variant
        // is null, or the type is anything else, the light video icon is used even in the dark
        // theme.
        val defaultPainterRes = when {
            mediaType == MediaType.Audio ->
                if (colors.isDarkTheme) R.drawable.ic_audio_default_dark else R.drawable.ic_audio_default
            mediaType == MediaType.Image ->
                if (colors.isDarkTheme) R.drawable.ic_img_default_dark else R.drawable.ic_img_default
            mediaType == MediaType.Video && colors.isDarkTheme -> R.drawable.ic_video_default_dark
            else -> R.drawable.ic_video_default
        }
        val previewUri = item.post?.getValidPreviewUri()

        // The same fallback painter serves as both placeholder and error image, so a cover with no
        // preview still shows its media-type art. The click handler sits on the image itself, so
        // overlays drawn above it take their own taps.
        AsyncImage(
            model = previewUri,
            contentDescription = null,
            imageLoader = appImageLoader(),
            modifier = Modifier
                .fillMaxSize()
                .clickable { onClick(item) },
            placeholder = painterResource(id = defaultPainterRes),
            error = painterResource(id = defaultPainterRes),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(id = R.drawable.history_cover_top_marsk),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(id = R.drawable.history_cover_bottom_mask),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            contentScale = ContentScale.FillBounds
        )
        // The 36dp end padding keeps the author text clear of the more icon in the bottom-end
        // corner.
        AuthorInfo(
            Modifier
                .align(Alignment.BottomStart)
                .padding(start = 8.dp, end = 36.dp, bottom = 6.dp),
            item.authorAvatar,
            item.authorName
        )

        // Share and more actions only for finished downloads outside selection mode
        if (!isSelectMode && item.isCompleted) {
            // The click modifier comes before padding, so the touch area covers the padding too:
            // the 24dp icon plus 8dp on each side and 6dp above and below gives a 40 by 36dp
            // target.
            Image(
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = stringResource(R.string.share),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .noRippleClickable { shareHistoryItem(context, analytics, item) }
                    .padding(horizontal = 8.dp, vertical = 6.dp)
                    .size(24.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_more),
                contentDescription = stringResource(R.string.more),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .noRippleClickable { onMoreClick(analytics, item, onClickMore) }
                    .padding(horizontal = 8.dp, vertical = 6.dp)
                    .size(24.dp)
            )
        }

        // The top-end corner holds at most one control. The checkbox shows in selection mode, the
        // download button shows for unfinished items outside it, and the share icon shows for
        // finished items outside it. These three cases never overlap. Ticking the box calls
        // onClick, which the list turns into a selection toggle.
        if (isSelectMode) {
            SelectCheckBox(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(2.dp),
                item.isChecked,
                false,
                onCheckedChange = { onClick(item) }
            )
        } else if (!item.isCompleted) {
            DownloadStateButton(
                item,
                4.dp,
                18.sp,
                24.dp,
                PaddingValues(start = 4.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                false,
                onDownloadAction
            )
        }

        // isSelected comes from the item's checked flag. Checked items get the highlighted tag,
        // and unchecked items in selection mode get no tag at all. Outside selection mode an
        // unchecked item gets the plain tag.
        if (isSelected) {
            MediaTypeTagHighlighted(
                Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 8.dp, top = 8.dp),
                item
            )
        } else if (!isSelectMode) {
            MediaTypeTag(
                Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 8.dp, top = 8.dp),
                item
            )
        }

        val mediaItems = item.mediaItems
        // The count badge appears only for posts with two or more media items. The 38dp bottom
        // padding lifts it above the author row.
        if (mediaItems.size > 1) {
            showSelectedCount(
                mediaItems.size,
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 6.dp, bottom = 38.dp)
            )
        }
    }
}

/**
 * Row layout for the single-column list. The 98dp row height matches the square thumbnail. The
 * whole row calls onClick, so a tap anywhere outside the inner icons opens or toggles the item.
 */
@Composable
fun showHistoryItem(
    item: PostResource,
    isSelectMode: Boolean,
    onClickMore: (PostResource) -> Unit,
    onClick: (PostResource) -> Unit,
    onDownloadAction: (PostResource) -> Unit
) {
    Column(
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(98.dp)
                .clickable { onClick(item) }
        ) {

            // MEDIA
            showThumbnail(item)

            Spacer(Modifier.width(8.dp))

            // CONTENT
            showItemContent(
                item = item,
                isSelectMode = isSelectMode,
                onClickMore = onClickMore,
                onClick = onClick,
                onDownloadAction = onDownloadAction
            )
        }
        LineDivider(modifier = Modifier.padding(top = 8.dp))
    }
}

/**
 * Grid or list of the current tab's items. histories holds one list per tab, and getOrNull turns a
 * tab index out of range into an empty list instead of throwing. The column count is 2 when the
 * grid setting is on and 1 otherwise. The spacing follows it: 12dp vertical and no horizontal gap
 * for one column, 16dp both ways for two.
 */
@Composable
fun showHistoryList(
    modifier: Modifier,
    viewModel: HistoryViewModel,
    currentTab: Int,
    onClickMore: (PostResource) -> Unit
) {
    val histories = viewModel.histories.collectAsState()
    val sortType = viewModel.sortType.collectAsState()
    val context = LocalContext.current
    val analytics = LocalAnalyticsReporter.current
    val currentList = histories.value.getOrNull(currentTab) ?: emptyList()
    val isSelectMode = viewModel.selectionMode.collectAsState()
    val columns = if (viewModel.viewAsGrid.collectAsState().value) 2 else 1
    val verticalSpacing = if (columns == 1) 12.dp else 16.dp
    val horizontalSpacing = if (columns == 1) 0.dp else 16.dp

    // The empty flag is written only inside the effect below, which runs after composition. So the
    // empty view shows up one frame after the list turns empty, and starts hidden on first
    // display.
    val showEmpty = remember { mutableStateOf(false) }
    if (showEmpty.value) {
        showEmptyState(Modifier.fillMaxSize())
    }

    // The effect is keyed on the list, so it runs again only when the list changes by equality. It
    // reads the tab's list directly, so a missing tab counts as empty.
    LaunchedEffect(currentList) {
        showEmpty.value = histories.value.getOrNull(currentTab).isNullOrEmpty()
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)
    ) {
        // Items that carry a badge are drawn as an ad row instead of a media entry.
        items(currentList) { item ->
            if (item.badge != null) {
                FamilyAdRow(item.badge)
            } else {
            // The lambda holds the State object and reads it when tapped, so it acts on the
            // selection mode current at that moment, not on the mode at composition.
            val onClick: (PostResource) -> Unit = { clicked ->
                if (isSelectMode.value) {
                    viewModel.toggleSelection(clicked)
                } else {
                    // Outside selection mode a tap opens the player with the current sort key and
                    // the private flag off.
                    openMediaPlayer(context, clicked, sortType.value, false)
                }
            }
            // One column uses the detailed row and two columns use the cover. Both forward
            // download actions to the model together with the context and analytics reporter.
            if (columns == 1) {
                showHistoryItem(item, isSelectMode.value, onClickMore, onClick) {
                    viewModel.onDownloadAction(context, analytics, it)
                }
            } else {
                showMediaCover(item.isChecked, item, isSelectMode.value, onClickMore, onClick) {
                    viewModel.onDownloadAction(context, analytics, it)
                }
            }
        }
            }
    }
}

/**
 * Page scaffold. The dialog, menu and selected-item flags are remembered MutableState objects.
 * They are passed unwrapped to HistoryPageContent and the action handler, which can then open or
 * close dialogs by writing to them, and the page recomposes when they do.
 */
@Composable
fun showHistoryPage(
    modifier: Modifier,
    pageTitle: String,
    viewModel: HistoryViewModel,
    onTitleIconClick: () -> Unit,
    onTopBarMenuClick: (Int) -> Unit,
    onPopupMenuClicked: (Int) -> Unit,
    onConfirmDelete: (List<PostResource>, Boolean) -> Unit,
    onConfirmRename: (PostResource, String) -> Unit,
    extraContent: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    val density = LocalDensity.current.density
    val colors = LocalDownloaderColorScheme.current
    val analytics = LocalAnalyticsReporter.current
    val selectedTab = viewModel.tabIndex.collectAsState()
    val isSelectMode = viewModel.selectionMode.collectAsState()
    val pendingDelete = viewModel.pendingDelete.collectAsState()
    val pendingRename = viewModel.pendingRename.collectAsState()
    val downloadingCount = viewModel.downloadingCount.collectAsState()

    val selectedItem = remember { mutableStateOf<PostResource?>(null) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }
    val showRenameDialog = remember { mutableStateOf(false) }
    val showInfoDialog = remember { mutableStateOf(false) }
    val showMoveDialog = remember { mutableStateOf(false) }
    val showLockDialog = remember { mutableStateOf(false) }

    val topBarMenus = viewModel.topBarMenus.collectAsState()
    val titleBarActions = viewModel.titleBarActions.collectAsState()
    val selectedIds = viewModel.selectionState.collectAsState()

    // The local var shadows the parameter. In selection mode the title becomes the number of
    // selected ids, so three selected ids show the title "3".
    var pageTitle = pageTitle
    if (isSelectMode.value) {
        pageTitle = selectedIds.value.size.toString()
    }

    // The leading icon is a back arrow normally and a close icon in selection mode, where
    // onTitleIconClick receives the tap either way.
    val topBarIcon: Int =
        if (!isSelectMode.value) R.drawable.ic_back_arrow else R.drawable.ic_close

    // Top-bar menu taps go through onTopBarMenuClicked along with the menu flag. Title-bar actions
    // go to handleTitleBarAction along with the rename, move and lock dialog flags.
    HistoryTitleBar(
        modifier,
        pageTitle,
        topBarIcon,
        onTitleIconClick,
        titleBarActions.value,
        { menu ->
            onTopBarMenuClicked(analytics, menu, onTopBarMenuClick, showMenu)
        },
        topBarMenus.value,
        { action ->
            handleTitleBarAction(action, viewModel, analytics, showRenameDialog, showMoveDialog, showLockDialog)
        },
        {
            HistoryPageContent(
                density, analytics, viewModel, onPopupMenuClicked, onConfirmDelete, onConfirmRename,
                context, extraContent, colors, selectedTab, downloadingCount, pendingRename, isSelectMode,
                selectedItem, showDeleteDialog, showRenameDialog, pendingDelete, showMenu, showInfoDialog,
                showMoveDialog, showLockDialog
            )
        }
    )
}

/**
 * Small badge with a stack icon and a number. The clip is applied before the background, so the
 * 40% black rectangle is drawn with the 6dp rounded corners.
 */
@Composable
fun showSelectedCount(
    count: Int, modifier: Modifier
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(Color.Black.copy(alpha = 0.4f), RectangleShape)
            .padding(horizontal = 6.dp, vertical = 1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(id = R.drawable.multi_item_indicator),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(5.dp))
        Text(
            text = count.toString(),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )

    }
}

/**
 * Declared on BoxScope so it can align its parts inside the caller's Box. It has three cases. A
 * finished item shows its file size. An unfinished item that has not failed shows progress text
 * and a bar. A failed item shows retry text.
 */
@Composable
fun BoxScope.showDownloadStatus(item: PostResource) {
    val context = LocalContext.current
    val colors = LocalDownloaderColorScheme.current

    if (item.isCompleted) {
        // The formatted size is uppercased with the root locale, so a value such as "532 kB" shows
        // as "532 KB". If formatting throws, the stack trace is printed and an empty string is
        // shown instead.
        val sizeText = try {
            Formatter.formatShortFileSize(context, item.fileSize).uppercase(Locale.ROOT)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        Text(
            text = sizeText,
            modifier = Modifier.align(Alignment.BottomStart),
            color = SecondaryGray,
            fontSize = 12.sp
        )
    } else {
        val downloadInfo = item.downloadInfo
        if (downloadInfo.stateType != DownloadState.Failed) {
            // The 76dp end padding keeps the progress column clear of the action icons in the
            // bottom-end corner.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(end = 76.dp, bottom = 10.dp)
            ) {

                Text(
                    text = item.progressText,
                    modifier = Modifier,
                    color = SecondaryGray,
                    fontSize = 10.sp
                )
                Spacer(Modifier.height(4.dp))
                // Progress is given as a lambda, so it is read when the bar is drawn. The bar uses
                // the primary colour only while downloading; paused and other states show it in
                // gray. With no gap and an empty stop indicator, it draws as a plain two-tone bar.
                LinearProgressIndicator(
                    progress = { item.progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(CircleShape),
                    color = if (downloadInfo.stateType == DownloadState.Downloading) colors.primary else SecondaryGray,
                    trackColor = ProgressTrackColor,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.dp,
                    drawStopIndicator = {}
                )
            }
        } else {
            Text(
                text = stringResource(R.string.retry),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(bottom = 6.dp),
                color = RetryTextColor,
                fontSize = 10.sp
            )
        }
    }
}

/**
 * Square 98dp thumbnail for the row layout. It uses the same fallback choice and masks as the grid
 * cover but has no click handler of its own, because the row handles taps. A null preview is
 * passed to the loader as an empty string, so the error painter shows.
 */
@Composable
fun showThumbnail(item: PostResource) {
    val colors = LocalDownloaderColorScheme.current
    Box(
        modifier = Modifier
            .size(98.dp)
            .clip(RoundedCornerShape(8.dp))
    ) {
        val mediaType = item.post?.variant?.mediaType
        val defaultPainterRes = when {
            mediaType == MediaType.Audio ->
                if (colors.isDarkTheme) R.drawable.ic_audio_default_dark else R.drawable.ic_audio_default
            mediaType == MediaType.Image ->
                if (colors.isDarkTheme) R.drawable.ic_img_default_dark else R.drawable.ic_img_default
            mediaType == MediaType.Video && colors.isDarkTheme -> R.drawable.ic_video_default_dark
            else -> R.drawable.ic_video_default
        }
        val previewUri = item.post?.getValidPreviewUri()

        AsyncImage(
            model = previewUri ?: "",
            contentDescription = null,
            imageLoader = appImageLoader(),
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(id = defaultPainterRes),
            error = painterResource(id = defaultPainterRes),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(id = R.drawable.history_cover_top_marsk),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(id = R.drawable.history_cover_bottom_mask),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            contentScale = ContentScale.FillBounds
        )
        MediaTypeTag(
            Modifier
                .align(Alignment.TopStart)
                .padding(start = 6.dp, top = 6.dp),
            item
        )

        val mediaItems = item.mediaItems
        // No author row sits over the thumbnail, so the count badge only needs 6dp from the bottom
        // here.
        if (mediaItems.size > 1) {
            showSelectedCount(
                mediaItems.size,
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 6.dp, bottom = 6.dp)
            )
        }
    }
}

/**
 * Right-hand side of a row: author and a title of at most two lines at the top, download status at
 * bottom-start, and action icons at bottom-end. All three share one Box that fills the rest of the
 * row.
 */
@Composable
fun showItemContent(
    item: PostResource,
    isSelectMode: Boolean,
    onClickMore: (PostResource) -> Unit,
    onClick: (PostResource) -> Unit,
    onDownloadAction: (PostResource) -> Unit
) {
    val analytics = LocalAnalyticsReporter.current
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            AuthorInfo(
                Modifier,
                item.authorAvatar,
                item.authorName,
                20.dp,
                6.dp,
                SecondaryGray
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = item.title,
                color = SecondaryGray,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        showDownloadStatus(item)

        Row(
            modifier = Modifier.align(Alignment.BottomEnd)
        ) {
            // In selection mode the checkbox replaces both action icons, and ticking it calls
            // onClick like a tap on the row.
            if (isSelectMode) {
                SelectCheckBox(
                    Modifier,
                    item.isChecked,
                    true,
                    onCheckedChange = { onClick(item) }
                )
            } else {
                if (!item.isCompleted) {
                    // The icon follows the download state: Downloading shows the pause icon,
                    // Paused shows the download icon, and every other unfinished state, failure
                    // included, shows the retry icon. Tapping it always calls onDownloadAction,
                    // whatever the state.
                    val stateIcon = when (item.downloadInfo.stateType) {
                        DownloadState.Downloading -> R.drawable.list_item_pause
                        DownloadState.Paused -> R.drawable.list_item_download
                        else -> R.drawable.list_item_retry
                    }
                    ClickableIcon(
                        Modifier.noRippleClickable { onDownloadAction(item) },
                        painterResource(id = stateIcon)
                    )
                    Spacer(Modifier.width(8.dp))
                }
                ClickableIcon(
                    Modifier.noRippleClickable { onMoreClick(analytics, item, onClickMore) },
                    painterResource(id = R.drawable.ic_more_dark)
                )
            }
        }
    }
}

/**
 * Opens a history item by its media type. Audio, checked with isSameAs, goes to the music player.
 * Any other type goes to the media player, which also receives that type. Both calls pass the
 * source string "history", the sort key and the private flag.
 */
fun openMediaPlayer(
    context: Context,
    item: PostResource,
    sortKey: SortKey,
    isPrivate: Boolean
) {
    val type = item.getMediaType()

    if (type.isSameAs(MediaType.Audio)) {
        MusicPlayerActivity.start(
            context,
            item,
            "history",
            sortKey,
            isPrivate
        )
    } else {
        MediaPlayerActivity.start(
            context,
            item,
            "history",
            type, sortKey, isPrivate
        )
    }
}
