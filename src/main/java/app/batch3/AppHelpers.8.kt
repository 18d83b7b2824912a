package app.batch3

import app.darktheme.defaultSchemeProvider as LocalDownloaderColors
import app.darktheme.darkIconTint as iconColorFilter
import app.theme.LocalAppColors
import app.ui2.SpeedPickerContent
import app.media.model.ShareItem
import app.galdelix.DialogAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.constraintlayout.compose.ConstraintLayout
import lanrimex.twitter.videoindir.savegif.twdown.R

@Composable
fun showShareMenu(item: ShareItem, onMenuClick: (ShareItem, Int) -> Unit) {
    val colors = LocalDownloaderColors.current
    Row(
        modifier = Modifier.fillMaxWidth().height(52.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dark-theme icon is used only when the item provides one
        val useDarkIcon = colors.isDarkTheme && item.icon != 0
        Row {
            // The dark icon is drawn without a filter. The fallback icon is tinted by the theme so
            // it stays visible.
            Image(
                painter = painterResource(id = if (useDarkIcon) item.icon else item.fallbackIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, end = 12.dp)
                    .size(24.dp),
                colorFilter = if (useDarkIcon) null else iconColorFilter(colors)
            )
            // A textRes of 0 means the item has no label, and an empty string is shown instead of
            // looking up resource 0. textArgs are spread as the format arguments.
            Text(text = if (item.textRes != 0) stringResource(item.textRes, *item.textArgs.toTypedArray()) else "",
                color = colors.mainText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // This Box fills the width the label row leaves over, which lets the share icons align to
        // the end edge.
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.align(Alignment.CenterEnd)) {
                // The indices 0, 1 and 2 given to onMenuClick follow the left-to-right icon order,
                // so callers must use the same numbering.
                Image(
                    painter = painterResource(id = R.mipmap.ic_share_fb),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(28.dp)
                        .clickable { onMenuClick(item, 0) }
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_share_ws),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 12.dp)
                        .size(28.dp)
                        .clickable { onMenuClick(item, 1) }
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_share_ins),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 12.dp)
                        .size(28.dp)
                        .clickable { onMenuClick(item, 2) }
                )
            }
        }
    }
}

@Composable
fun showSpeedSelector(speed: Float, text: String, onSpeedChange: (Float) -> Unit) {
    // A negative speed hides the selector completely, so nothing is composed for it.
    if (speed < 0) return

    ConstraintLayout(
        modifier = Modifier
            .height(52.dp)
            .fillMaxWidth()
            .padding(end = 8.dp)
    ) {
        SpeedPickerContent(
            selectedSpeed = speed,
            text = text,
            onSpeedSelected = onSpeedChange
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showSurveyDialog(
    surveyList: ArrayList<String>,
    closeListener: () -> Unit,
    dismiss: DialogAction
) {
    val context = LocalContext.current

    // This is keyed on closeListener, so the dismiss lambda stays the same across recompositions
    // until the listener changes.
    val onDismiss = remember(closeListener) { { closeListener() } }
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = true)
    ) {
        SurveyContent(
            titleRes = R.string.download_issues_title,
            submitRes = R.string.submit_feedback,
            surveyList = surveyList,
            closeListener = closeListener,
            dismiss = dismiss,
            context = context
        )
    }
}

@Composable
fun showOptionText(modifier: Modifier, text: String, selected: Boolean, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    // Dark theme uses a fixed grey for the selected background instead of dialogBackground.
    val backgroundColor =
        if (colors.isDarkTheme) Color(0xFF333133) else colors.dialogBackground

    val textColor = if (selected) colors.tabSelectedBg else colors.unselectedTabText

    // The click lambda stays the same until onClick changes.
    val handledOnClick = remember(onClick) { { onClick() } }
    // Modifier order matters here. The background is drawn with the rounded shape, clip keeps the
    // click ripple inside the corners, and wrapContentSize centres the text within the full
    // height.
    Text(
        text = text,
        modifier = modifier
            .padding(vertical = 4.dp)
            .fillMaxHeight()
            .background(if (!selected) Color.Transparent else backgroundColor, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = handledOnClick)
            .wrapContentSize(),
        color = textColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
}
