package m7

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.currentComposer
import app.darktheme.defaultSchemeProvider
import androidx.compose.ui.platform.LocalContext
import app.version.checkAppUpgrade
import app.version.rememberNewerOnlineVersion
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import app.main.MainViewModel
import app.screen.drawablePainter
import app.ui.model.DrawerMenuEntity
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The drawer's screen (app.main.SettingsScreenContent): the membership row, then the menu entries
 * that MainViewModel.parseResultStream holds with their live values (theme, language, cache
 * size, login). A tap on an entry closes the drawer and hands its menuId to onItemClick
 * (app.main.SettingsItemClickHandler), which opens the screen or dialog of that entry through the
 * targets it was built with. The membership row runs onUpgrade. The version line at the foot shows
 * the installed version and, while the online version check knows a newer one, its new-version
 * badge, whose tap offers the in-app update (app.version.checkAppUpgrade). onDownloadHistory, onPrivacy,
 * onRate, onRecommend and onSubscription are those entries' targets as SettingsScreenContent hands
 * them on; the entries reach them through onItemClick.
 */
@Composable
fun SettingsScreen(
    modifier: Modifier,
    viewModel: MainViewModel,
    onClose: () -> Unit,
    onDownloadHistory: () -> Unit,
    onPrivacy: () -> Unit,
    onRate: () -> Unit,
    onRecommend: () -> Unit,
    onItemClick: (Int) -> Unit,
    onUpgrade: () -> Unit,
    onSubscription: () -> Unit,
) {
    val colors = defaultSchemeProvider.current
    val entries by viewModel.parseResultStream.collectAsState()
    Column(
        modifier
            .fillMaxHeight()
            .width(300.dp)
            .background(colors.activityBg)
    ) {
        Text(
            stringResource(R.string.app_name),
            Modifier.padding(start = 20.dp, top = 24.dp, bottom = 12.dp),
            color = colors.mainText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            stringResource(R.string.vip_member_center),
            Modifier
                .fillMaxWidth()
                .clickable {
                    onClose()
                    onUpgrade()
                }
                .padding(horizontal = 20.dp, vertical = 12.dp),
            color = colors.primary,
            fontWeight = FontWeight.Bold,
        )
        HorizontalDivider(color = colors.divider)
        LazyColumn(Modifier.weight(1f)) {
            items(entries.filterIsInstance<DrawerMenuEntity>()) { entry ->
                DrawerEntry(entry) {
                    onClose()
                    onItemClick(entry.menuId)
                }
            }
        }
        // The version line, with the new-version badge while the online check knows a newer
        // version; the badge offers the in-app update.
        val hasUpdate = rememberNewerOnlineVersion()
        val activity = LocalContext.current as? MainActivity
        Box(Modifier.padding(horizontal = 20.dp)) {
            com.bumptech.glide.d_2.q(hasUpdate, { activity?.let { checkAppUpgrade(it) } }, currentComposer, 0)
        }
    }
}

@Composable
private fun DrawerEntry(entry: DrawerMenuEntity, onClick: () -> Unit) {
    val colors = defaultSchemeProvider.current
    val title = if (entry.titleFormatArgs.isEmpty()) {
        stringResource(entry.titleResId)
    } else {
        stringResource(entry.titleResId, *entry.titleFormatArgs.map { it ?: "" }.toTypedArray())
    }
    val subtitle = if (entry.subTitleResId != 0) stringResource(entry.subTitleResId) else entry.subTitle
    Column {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(drawablePainter(entry.iconResId), null, Modifier.size(24.dp))
            Spacer(Modifier.width(16.dp))
            Column(Modifier.weight(1f)) {
                Text(title, color = colors.mainText, fontSize = 15.sp)
                if (subtitle.isNotEmpty()) {
                    Text(subtitle, color = colors.drawerMenuSubtitle, fontSize = 12.sp)
                }
            }
            entry.endDesc?.takeIf { it.isNotEmpty() }?.let {
                Text(it, color = colors.drawerMenuSubtitle, fontSize = 12.sp)
            }
            if (entry.checkable) {
                Switch(checked = entry.checked, onCheckedChange = { onClick() })
            }
        }
        if (entry.bottomDivider) {
            HorizontalDivider(color = colors.divider)
        }
    }
}
