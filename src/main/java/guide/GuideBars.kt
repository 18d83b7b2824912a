package guide

import analytics.ScreenTracker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.darktheme.defaultSchemeProvider
import common.PrimaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R
import platform.PlatformConfig

/**
 * The guide's top bar: a skip action when the guide may be skipped. onClickFinish gets the context,
 * the page shown and whether the guide was skipped.
 */
@Composable
fun GuideTopBar(
    canSkip: Boolean,
    onClickFinish: (Any?, Any?, Any?) -> Unit,
    tracker: ScreenTracker,
    currentPage: MutableIntState
) {
    val context = LocalContext.current
    Box(Modifier.fillMaxWidth().height(48.dp)) {
        if (canSkip) {
            Text(
                androidx.compose.ui.res.stringResource(R.string.guide_skip),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 16.dp)
                    .clickable { onClickFinish(context, currentPage.intValue, true) },
                color = defaultSchemeProvider.current.dialogSubTextColor,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * The guide's bottom bar: "Next" moves the pager one page on; on the last page the button ends the
 * guide through onClickFinish (context, page, not skipped).
 */
@Composable
fun GuideBottomBar(
    pagerState: PagerState,
    onClickFinish: (Any?, Any?, Any?) -> Unit,
    tracker: ScreenTracker,
    scope: CoroutineScope,
    openWebUrl: (Any?) -> Unit,
    platformConfig: PlatformConfig,
    currentPage: MutableIntState
) {
    val context = LocalContext.current
    val last = currentPage.intValue >= pagerState.pageCount - 1
    Box(Modifier.fillMaxWidth().padding(16.dp)) {
        PrimaryButton(
            text = androidx.compose.ui.res.stringResource(if (last) R.string.guide_start else R.string.guide_next),
            onClick = {
                if (last) {
                    onClickFinish(context, currentPage.intValue, false)
                } else {
                    scope.launch { pagerState.animateScrollToPage(currentPage.intValue + 1) }
                }
            }
        )
    }
}
