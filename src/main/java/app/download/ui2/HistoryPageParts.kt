/*
 * Adapts history entries to the names the list and dialogs read, and moves saved files into and
 * out of the app's private folder. Both move functions finish with one HistoryRefresh.refresh()
 * after the whole batch, so the lists are rebuilt from the rows they updated. HistoryTitleBar
 * wraps the page in a full-size column and puts the actions and icon menus in the bar's trailing
 * slot. HistoryPageContent draws the tabs, the list and the popup menu. Its dialogs are driven by
 * the MutableState flags the screen passes in, and the entry being renamed or deleted is parked on
 * the view model (pendingRename, pendingDelete) between the tap and the confirm.
 */
package app.download.ui2

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.PlayerAnalyticsTracker
import app.darktheme.DownloaderColorScheme
import app.darktheme.TabBgColor
import app.darktheme.UnselectedTabTextColor
import app.darktheme.defaultSchemeProvider
import app.flow.PostDownloadManager
import app.history.model.PostResource
import app.history.refresh.HistoryRefresh
import app.history.store.HistoryStore
import app.media.MediaType
import app.media.model.MenuIconItem
import app.media.model.MenuItemModel
import widget.BackTitleBarRow
import app.services2.ServiceLocator
import app.sort.option.SortKey
import app.ui.model.TitleBarAction
import com.android.now.appcontext.AppContextHolder
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import java.io.File
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R

/*
 * The parts of the history screen that showHistoryPage and the list draw with: the entry's views,
 * the title bar, the tabs, the menus and the dialogs of the item actions.
 */

// The entry as the list reads it.
val PostResource.post: PostVariantWithPostInfo? get() = variantInfo
val PostVariantWithPostInfo.variant: PostVariantEntity get() = postVariant
/**
 * An empty preview uri becomes null, so callers can fall back with ?: instead of testing for an
 * empty string.
 */
fun PostVariantWithPostInfo.getValidPreviewUri(): String? = getPreviewUri().ifEmpty { null }
val PostResource.isCompleted: Boolean get() = isFinished
val PostResource.isChecked: Boolean get() = checked
val PostResource.authorAvatar: String? get() = variantInfo?.post?.authorAvatarUrl
val PostResource.authorName: String get() = authorText()
val PostResource.mediaItems: List<PostVariantWithPostInfo> get() = items
/**
 * An entry without a variant reports size 0.
 */
val PostResource.fileSize: Long get() = variantInfo?.postVariant?.fileSize ?: 0L
val PostResource.downloadInfo get() = status
val PostResource.progressText: String get() = downloadInfoText()
val PostResource.progress: Float get() = status.getProgress()
val PostResource.title: String get() = descriptionText()
/**
 * An entry without a variant reads as VIDEO.
 */
fun PostResource.getMediaType(): MediaType = variantInfo?.postVariant?.mediaType ?: MediaType.VIDEO
fun MediaType.isSameAs(other: MediaType?): Boolean = this == other

// The list's names of the media types; this version saves no audio, so nothing is Audio.
val MediaType.Companion.Image: MediaType get() = MediaType.PHOTO
val MediaType.Companion.Video: MediaType get() = MediaType.VIDEO
val MediaType.Companion.Audio: MediaType? get() = null

/** The saved file's display name, else the last part of its address. */
fun PostResource.savedName(context: Context): String {
    // An entry with no saved file has no name; moveToPrivate turns that empty result into a
    // timestamp name.
    val saved = variantInfo?.postVariant?.savedUri ?: return ""
    val uri = Uri.parse(saved)
    // Any failure of the resolver query gives null here, so the uri fallback below still applies.
    val name = runCatching {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // The projection holds only DISPLAY_NAME, so column 0 of the first row is the name; a
            // cursor with no rows gives null.
            if (it.moveToFirst()) it.getString(0) else null
        }
    }.getOrNull()
    // For example, a file uri ending in /a/clip.mp4 with no display name gives clip.mp4; a uri
    // with no path segment gives an empty string.
    return name ?: uri.lastPathSegment.orEmpty()
}

/** The folder the private entries' files are kept in. */
fun privateFolder(): File = File(AppContextHolder.appContext.getExternalFilesDir(null), "private_posts")

/**
 * Moves the saved files of the variants into the private folder: each file is copied there, the
 * shared copy is deleted and the row points at the private file.
 */
fun PostDownloadManager.moveToPrivate(infos: List<PostVariantWithPostInfo>) {
    val context = AppContextHolder.appContext
    // The folder is created if missing before any copy is written into it.
    val folder = privateFolder().apply { mkdirs() }
    for (info in infos) {
        // A variant that was never saved has nothing to move and is skipped.
        val saved = info.postVariant.savedUri ?: continue
        val uri = Uri.parse(saved)
        // The single variant is wrapped in a PostResource only to reuse savedName; with no usable
        // name the file is named by the current time in milliseconds.
        val name = PostResource(listOf(info)).savedName(context).ifEmpty { "${System.currentTimeMillis()}" }
        var target = File(folder, name)
        var n = 1
        // Names are never overwritten: if clip.mp4 exists, the loop tries clip(1).mp4, then
        // clip(2).mp4, and so on. A name without a dot, such as clip, becomes clip(1).
        while (target.exists()) {
            target = File(folder, "${name.substringBeforeLast('.')}($n)" + if ('.' in name) ".${name.substringAfterLast('.')}" else "")
            n++
        }
        // If the source can't be opened, the variant is skipped before the target is opened, so no
        // empty file is left in the folder.
        val input = context.contentResolver.openInputStream(uri) ?: continue
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        // The row is pointed at the copy only after the copy is fully written, and before the
        // shared file is removed.
        database.updateSavedUri(info.postVariant.resourceUrl, Uri.fromFile(target).toString())
        deleteUri(uri)
    }
    HistoryRefresh.refresh()
}

/** Moves the variants' files out of the private folder back to the shared Downloads. */
suspend fun PostDownloadManager.moveOutOfPrivate(infos: List<PostVariantWithPostInfo>) {
    // exportInfos runs first; the loop below then reads each row back to learn which exports took
    // effect.
    exportInfos(infos)
    for (info in infos) {
        // old is the uri from the passed-in info, so it is the private file's uri from before the
        // export.
        val old = info.postVariant.savedUri ?: continue
        // Only a file that was copied out (its row now points elsewhere) is deleted.
        if (database.findByResourceUrl(info.postVariant.resourceUrl)?.savedUri != old) {
            // Private files are stored as file uris (moveToPrivate writes Uri.fromFile), so the
            // uri's path is the file's path on disk.
            Uri.parse(old).path?.let { File(it).delete() }
        }
    }
    HistoryRefresh.refresh()
}

fun shareHistoryItem(context: Context, analytics: PlayerAnalyticsTracker, item: PostResource) {
    // Runs ShareMenuAction kind 0 immediately for this one entry.
    ShareMenuAction(0, context, analytics, item).invoke()
}

fun onMoreClick(analytics: PlayerAnalyticsTracker, item: PostResource, onClickMore: (PostResource) -> Unit) {
    // Runs HistoryClickAction kind 0 immediately with the screen's more-click callback.
    HistoryClickAction(onClickMore, item, analytics, 0).invoke()
}

/** The "more" icon of the title bar opens the popup menu; its other icons go to the screen. */
fun onTopBarMenuClicked(
    analytics: PlayerAnalyticsTracker,
    menu: Any?,
    onTopBarMenuClick: (Int) -> Unit,
    showMenu: MutableState<Boolean>,
) {
    // A menu that isn't a MenuIconItem is ignored.
    val item = menu as? MenuIconItem ?: return
    // Only the id of MenuItems.gridItem opens the popup; every other id is handed to
    // onTopBarMenuClick unchanged.
    if (item.id == MenuItems.gridItem.id) {
        showMenu.value = true
    } else {
        onTopBarMenuClick(item.id)
    }
}

/** Select all (0), move the selection into the private folder (2) or out of it (3). */
fun handleTitleBarAction(
    action: Any?,
    viewModel: HistoryViewModel,
    analytics: PlayerAnalyticsTracker,
    showRenameDialog: MutableState<Boolean>,
    showMoveDialog: MutableState<Boolean>,
    showLockDialog: MutableState<Boolean>,
) {
    // Ids 2 and 3 only open the confirmation dialogs; the move itself runs when
    // HistoryPageContent's dialog is confirmed. Any other id, and any action that isn't a
    // TitleBarAction, does nothing.
    val titleAction = action as? TitleBarAction ?: return
    when (titleAction.actionId) {
        0 -> viewModel.toggleSelectAll()
        2 -> showLockDialog.value = true
        3 -> showMoveDialog.value = true
    }
}

/**
 * The title bar over the page: the back (or close) icon, the title, the selection's actions and
 * the icon menus.
 */
@Composable
fun HistoryTitleBar(
    modifier: Modifier,
    title: String,
    icon: Int,
    onIconClick: () -> Unit,
    actions: List<*>,
    onMenuClick: (Any?) -> Unit,
    menus: List<*>,
    onActionClick: (Any?) -> Unit,
    content: @Composable () -> Unit,
) {
    // Colors come from the composition's current scheme, so the page follows the active theme.
    val colors = defaultSchemeProvider.current
    Column(modifier.fillMaxSize().background(colors.activityBg)) {
        // Both loops below fill the bar's trailing slot, with actions placed before the icon
        // menus.
        BackTitleBarRow(Modifier, title, onIconClick, icon) {
            for (action in actions) {
                val titleAction = action as? TitleBarAction ?: continue
                val iconRes = titleAction.iconResId
                val textRes = titleAction.textResId
                // An action with both an icon and a text shows only the icon; one with neither
                // draws nothing.
                if (iconRes != null) {
                    // Only actionId 3 is described as moving out of the private folder; any other
                    // icon action is described as moving into it.
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = stringResource(
                            if (titleAction.actionId == 3) R.string.move_out_private else R.string.move_to_private
                        ),
                        modifier = Modifier.padding(horizontal = 6.dp).size(24.dp).clickable { onActionClick(action) }
                    )
                } else if (textRes != null) {
                    Text(
                        text = stringResource(textRes),
                        modifier = Modifier.padding(horizontal = 6.dp).clickable { onActionClick(action) },
                        color = colors.primary,
                        fontSize = 14.sp
                    )
                }
            }
            for (menu in menus) {
                val item = menu as? MenuIconItem ?: continue
                Image(
                    painter = painterResource(item.iconResId),
                    contentDescription = stringResource(
                        when (item.id) {
                            // Menu ids 0 and 1 have their own descriptions; every other id is
                            // described as the private folder.
                            0 -> R.string.more
                            1 -> R.string.remove_ads
                            else -> R.string.private_folder
                        }
                    ),
                    modifier = Modifier.padding(horizontal = 6.dp).size(24.dp).clickable { onMenuClick(menu) }
                )
            }
        }
        // The page content fills the rest of the same full-size column, below the bar.
        content()
    }
}

/**
 * The page under the title bar: the media type tabs, the current tab's list (or the empty content),
 * the selection's action row, the popup menu and the dialogs of the item actions.
 */
@Composable
fun HistoryPageContent(
    density: Float,
    analytics: PlayerAnalyticsTracker,
    viewModel: HistoryViewModel,
    onPopupMenuClicked: (Int) -> Unit,
    onConfirmDelete: (List<PostResource>, Boolean) -> Unit,
    onConfirmRename: (PostResource, String) -> Unit,
    context: Context,
    extraContent: @Composable () -> Unit,
    colors: DownloaderColorScheme,
    selectedTab: State<Int>,
    downloadingCount: State<Int>,
    pendingRename: State<PostResource?>,
    isSelectMode: State<Boolean>,
    selectedItem: MutableState<PostResource?>,
    showDeleteDialog: MutableState<Boolean>,
    showRenameDialog: MutableState<Boolean>,
    pendingDelete: State<List<PostResource>>,
    showMenu: MutableState<Boolean>,
    showInfoDialog: MutableState<Boolean>,
    showMoveDialog: MutableState<Boolean>,
    showLockDialog: MutableState<Boolean>,
) {
    val hasItems = viewModel.hasItems.collectAsState()
    val popupMenus = viewModel.popupMenus.collectAsState()
    val viewAsGrid = viewModel.viewAsGrid.collectAsState()
    // The sort dialog's flag lives only in this composition, unlike the other dialog flags, which
    // the caller owns.
    val showSort = remember { mutableStateOf(false) }
    // A tab index past the last tab (an initial media type that matches none) reads as the last tab.
    val currentTab = selectedTab.value.coerceIn(0, mediaTypeTabs.size - 1)
    // The current tab counts as empty once its list, read 200 ms after a change, holds nothing.
    val histories = viewModel.histories.collectAsState()
    // historyLists is updated on every composition so EmptyStateUpdater reads the lists current
    // when it checks, not the ones captured at launch.
    val historyLists = remember { mutableStateOf<HistoryStore>(emptyList()) }
    historyLists.value = histories.value
    val tabEmpty = remember { mutableStateOf(false) }
    // A change of tab or history cancels and relaunches the effect, so only the last change within
    // the wait sets tabEmpty.
    LaunchedEffect(currentTab, histories.value) { EmptyStateUpdater(currentTab, historyLists, tabEmpty)(this) }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            // A tab tap goes to HistoryEventHandler kind 1 with the tab's index; the highlight
            // follows selectedTab, not the tap.
            mediaTypeTabs.forEachIndexed { index, tab ->
                val selected = currentTab == index
                Text(
                    text = stringResource(tab.textResId),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 4.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(if (selected) colors.primary else TabBgColor)
                        .clickable { HistoryEventHandler(viewModel, analytics, 1)(index) }
                        .padding(vertical = 6.dp),
                    color = if (selected) Color.White else UnselectedTabTextColor,
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp
                )
            }
        }
        Box(Modifier.weight(1f)) {
            // hasItems is compared with true so a null value also shows the empty content.
            if (hasItems.value == true && !tabEmpty.value) {
                // Tapping an entry sets selectedItem, which opens the item dialog further down.
                showHistoryList(Modifier.fillMaxSize(), viewModel, currentTab) { selectedItem.value = it }
            } else {
                extraContent()
            }
            // The popup is anchored in this Box and is opened by the title bar's more icon through
            // showMenu.
            DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
                for (menu in popupMenus.value) {
                    val item = menu as? MenuItemModel ?: continue
                    // The item's count serves as its action code: 0 opens the sort dialog, 1
                    // enters selection mode and 2 toggles the grid. onPopupMenuClicked receives
                    // every code after this local handling.
                    DropdownMenuItem(
                        text = { Text(stringResource(item.textResId)) },
                        onClick = {
                            showMenu.value = false
                            when (item.count) {
                                0 -> showSort.value = true
                                1 -> viewModel.setSelectionMode(true)
                                2 -> {
                                    // The click is logged in its own coroutine, so logging never
                                    // delays the toggle; a null viewAsGrid counts as not a grid
                                    // and switches to grid.
                                    viewModel.viewModelScope.launch { ViewAsGridClickLogger(analytics)(this) }
                                    viewModel.setViewAsGrid(viewAsGrid.value != true)
                                }
                            }
                            onPopupMenuClicked(item.count)
                        }
                    )
                }
            }
        }
        if (isSelectMode.value) {
            // The checked entries are read again on each tap, so the buttons act on the checks at
            // that moment.
            val checked = { viewModel.getCurrentItems().filter { it.checked } }
            Row(Modifier.fillMaxWidth().padding(8.dp)) {
                TextButton(modifier = Modifier.weight(1f), onClick = {
                    val items = checked()
                    if (items.isNotEmpty()) {
                        // pendingDelete is set before the dialog opens because the dialog's
                        // message counts it; with nothing checked no dialog opens.
                        viewModel.pendingDelete.value = items
                        showDeleteDialog.value = true
                    }
                }) { Text(stringResource(R.string.delete)) }
                // Each checked entry can hold several variants, and all of them are shared
                // together; with none nothing happens.
                TextButton(modifier = Modifier.weight(1f), onClick = {
                    val variants = checked().flatMap { it.items }.map { it.postVariant }
                    if (variants.isNotEmpty()) ServiceLocator.getPostHelper().shareMultiple(context, ArrayList(variants))
                }) { Text(stringResource(R.string.share)) }
            }
        }
    }

    if (showSort.value) {
        AlertDialog(
            onDismissRequest = { showSort.value = false },
            confirmButton = {},
            title = { Text(stringResource(R.string.file_sort)) },
            text = {
                Column {
                    // There is one button per SortKey; FileSize is labeled by size and every other
                    // key by time.
                    for (key in SortKey.values()) {
                        TextButton(onClick = {
                            viewModel.setSortType(key)
                            showSort.value = false
                        }) { Text(stringResource(if (key == SortKey.FileSize) R.string.sort_by_size else R.string.sort_by_time)) }
                    }
                }
            }
        )
    }

    val item = selectedItem.value
    // The item dialog and the info dialog never show together; opening info keeps selectedItem so
    // the info dialog can still read the entry.
    if (item != null && !showInfoDialog.value) {
        val dismiss = { selectedItem.value = null }
        // Each action closes the dialog first, then hands the post helper all of the entry's
        // variants with the source "history" and the action id.
        val postAction = { id: Int ->
            dismiss()
            ServiceLocator.getPostHelper().onAction(context, item.items, "history", id)
        }
        // An entry without a description is titled by its saved file name.
        AlertDialog(
            onDismissRequest = dismiss,
            confirmButton = {},
            title = { Text(item.title.ifEmpty { item.savedName(context) }, maxLines = 2, overflow = TextOverflow.Ellipsis) },
            text = {
                Column {
                    TextButton(onClick = { postAction(1) }) { Text(stringResource(R.string.open_post)) }
                    TextButton(onClick = { postAction(2) }) { Text(stringResource(R.string.copy_text)) }
                    TextButton(onClick = { postAction(4) }) { Text(stringResource(R.string.share)) }
                    TextButton(onClick = { postAction(5) }) { Text(stringResource(R.string.share_to_target_app)) }
                    TextButton(onClick = { postAction(8) }) { Text(stringResource(R.string.download_again)) }
                    // Export is offered only in the private view.
                    if (viewModel.isPrivate) {
                        TextButton(onClick = { postAction(9) }) { Text(stringResource(R.string.export)) }
                    }
                    // Rename parks the entry on viewModel.pendingRename, which the rename dialog
                    // reads through pendingRename.
                    TextButton(onClick = {
                        dismiss()
                        viewModel.pendingRename.value = item
                        showRenameDialog.value = true
                    }) { Text(stringResource(R.string.rename)) }
                    // The move goes the opposite way from the current view: out of the private
                    // folder when private, into it otherwise.
                    TextButton(onClick = {
                        dismiss()
                        viewModel.moveItems(listOf(item), !viewModel.isPrivate)
                    }) { Text(stringResource(if (viewModel.isPrivate) R.string.move_out_private else R.string.move_to_private)) }
                    // This button leaves selectedItem set and only raises the flag, so the next
                    // composition swaps in the info dialog.
                    TextButton(onClick = { showInfoDialog.value = true }) { Text(stringResource(R.string.file_info)) }
                    TextButton(onClick = {
                        dismiss()
                        viewModel.pendingDelete.value = listOf(item)
                        showDeleteDialog.value = true
                    }) { Text(stringResource(R.string.delete)) }
                }
            }
        )
    }

    // Dismissing the info dialog clears both the flag and the entry, so the item dialog doesn't
    // reappear.
    if (item != null && showInfoDialog.value) {
        AlertDialog(
            onDismissRequest = {
                showInfoDialog.value = false
                selectedItem.value = null
            },
            confirmButton = {},
            title = { Text(stringResource(R.string.file_info)) },
            text = {
                Text(item.savedName(context) + "\n" + android.text.format.Formatter.formatShortFileSize(context, item.fileSize) +
                    "\n" + item.variantInfo?.postVariant?.savedUri.orEmpty())
            }
        )
    }

    val renaming = pendingRename.value
    if (showRenameDialog.value && renaming != null) {
        // Keyed on the entry, the field starts from the saved name and resets when a different
        // entry is renamed.
        val text = remember(renaming) { mutableStateOf(renaming.savedName(context)) }
        val close = {
            showRenameDialog.value = false
            viewModel.pendingRename.value = null
        }
        // A name that is blank after trimming closes the dialog without renaming.
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(R.string.rename)) },
            text = { TextField(value = text.value, onValueChange = { text.value = it }, singleLine = true) },
            confirmButton = {
                TextButton(onClick = {
                    val name = text.value.trim()
                    if (name.isNotEmpty()) onConfirmRename(renaming, name)
                    close()
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.cancel)) } }
        )
    }

    if (showDeleteDialog.value) {
        // Closing always clears pendingDelete, whether the delete was confirmed or cancelled.
        val close = {
            showDeleteDialog.value = false
            viewModel.pendingDelete.value = emptyList()
        }
        // Confirming always leaves selection mode, whichever delete path ran.
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(R.string.delete)) },
            text = { Text(stringResource(R.string.delete_files_confirm, pendingDelete.value.size)) },
            confirmButton = {
                TextButton(onClick = {
                    // The selection's delete goes through the batch handler, an entry's own through the screen.
                    if (isSelectMode.value) HistoryEventHandler(viewModel, analytics, 0)(true) else onConfirmDelete(pendingDelete.value, true)
                    viewModel.setSelectionMode(false)
                    close()
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.cancel)) } }
        )
    }

    // One dialog serves both directions; if both flags are set, the move into the private folder
    // wins.
    if (showLockDialog.value || showMoveDialog.value) {
        val toPrivate = showLockDialog.value
        val close = {
            showLockDialog.value = false
            showMoveDialog.value = false
        }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(if (toPrivate) R.string.move_to_private else R.string.move_out_private)) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.setLoading(true)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // Kind 0 moves into the private folder and kind 1 out of it. This runs on
                        // the IO dispatcher because the moves copy files and moveOutOfPrivate
                        // blocks its thread. The dialog closes right away, while the loading state
                        // raised above covers the move.
                        BatchMoveAction(viewModel, analytics, if (toPrivate) 0 else 1)()
                        // Selection mode ends only after the move has finished.
                        viewModel.setSelectionMode(false)
                    }
                    close()
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.cancel)) } }
        )
    }
}
