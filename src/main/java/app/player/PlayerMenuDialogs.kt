package app.player

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.batch3.AppHelpers
import app.history.refresh.HistoryRefresh
import data.post.PostVariantWithPostInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R
import post.PostItem

/**
 * The dialogs of the player's more-menu rows Rename (id 6: the app's rename dialog) and Delete (id 3:
 * the confirm). MenuActionHandler logs the click and hands the item on; the saved item is renamed
 * or deleted (with its file) as the history does it.
 */
@Composable
fun PlayerMenuDialogs(viewModel: PostListViewModel, item: PostVariantWithPostInfo, dialog: MutableState<Int>) {
    val close = { dialog.value = 0 }
    AppHelpers.renameDialog(dialog.value == 6, item.postVariant.savedUri.orEmpty(), close) { name ->
        close()
        MenuActionHandler("player", { renamed: PostItem, newName: Any? -> viewModel.renameItem(renamed, newName as String) }, item)(name)
    }
    if (dialog.value == 3) {
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(R.string.delete)) },
            text = { Text(stringResource(R.string.delete_files_confirm, 1)) },
            confirmButton = {
                TextButton(onClick = {
                    close()
                    MenuActionHandler("player", item, { deleted: PostItem, deleteFile: Any? -> viewModel.deleteItem(deleted, deleteFile as Boolean) })(true)
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.cancel)) } }
        )
    }
}

/** Renames the item's saved file and rebuilds the history's lists. */
fun PostListViewModel.renameItem(item: PostItem, name: String) {
    val variant = (item as? PostVariantWithPostInfo)?.postVariant ?: return
    viewModelScope.launch(Dispatchers.IO) {
        postRepository.renameSavedFile(variant, name)
        HistoryRefresh.refresh()
    }
}

/** Removes the item's row and, with deleteFile, its saved file. */
fun PostListViewModel.deleteItem(item: PostItem, deleteFile: Boolean) {
    val info = item as? PostVariantWithPostInfo ?: return
    viewModelScope.launch(Dispatchers.IO) {
        postRepository.deleteEntities(listOf(info), deleteFile)
        HistoryRefresh.refresh()
    }
}
