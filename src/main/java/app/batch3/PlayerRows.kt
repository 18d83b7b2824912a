package app.batch3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.history.HistoryItem
import lanrimex.twitter.videoindir.savegif.twdown.R
import menu.MenuItem

/**
 * A plain row of the player menu, as playerOverlay calls it: the compiled row dt.AppHelpers.OverflowMenu
 * (the item's icon, tinted by the theme, and its title; a click hands the item's id on, with no app).
 */
@Composable
fun OverflowMenu(item: MenuItem, onMenuClick: (Int, String) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    dt.AppHelpers.OverflowMenu(item, onMenuClick as (Int, Int) -> Unit, currentComposer, 0)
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
