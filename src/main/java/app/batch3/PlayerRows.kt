package app.batch3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.darktheme.darkIconTint
import app.darktheme.defaultSchemeProvider
import app.history.HistoryItem
import lanrimex.twitter.videoindir.savegif.twdown.R
import menu.MenuItem

/**
 * A plain row of the player menu: the item's icon, tinted by the theme, and its title; a click
 * hands the item's id and target app to [onMenuClick].
 */
@Composable
fun OverflowMenu(item: MenuItem, onMenuClick: (Int, String) -> Unit) {
    val colors = defaultSchemeProvider.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable { onMenuClick(item.id, item.appName.orEmpty()) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(item.icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp, end = 12.dp)
                .size(24.dp),
            colorFilter = colors.darkIconTint()
        )
        Text(
            text = stringResource(item.title, *item.titleFormatArgs.orEmpty().toTypedArray()),
            color = colors.mainText,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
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
