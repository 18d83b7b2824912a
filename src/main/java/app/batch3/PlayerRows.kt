package app.batch3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.history.HistoryItem
import lanrimex.twitter.videoindir.savegif.twdown.R
import menu.MenuItem

/**
 * A plain row of the player menu, as playerOverlay calls it: the compiled row dt.AppHelpers.OverflowMenu
 * (the item's icon, tinted by the theme, and its title). Its click hands on the item's id and no
 * app, which playerOverlay's callers take as an empty app name.
 */
@Composable
fun OverflowMenu(item: MenuItem, onMenuClick: (Int, String) -> Unit) {
    val onClick = remember(onMenuClick) { { id: Int, app: String? -> onMenuClick(id, app.orEmpty()) } }
    @Suppress("UNCHECKED_CAST")
    dt.AppHelpers.OverflowMenu(item, onClick as (Int, Int) -> Unit, currentComposer, 0)
}

/** The download button of a history item in the player controls. */
@Composable
fun downloadIcon(modifier: Modifier, item: HistoryItem) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.mipmap.task_control_download),
            contentDescription = "",
        )
    }
}
