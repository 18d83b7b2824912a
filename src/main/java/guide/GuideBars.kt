package guide

import analytics.ScreenTracker
import app.guide.GuidePagerContent
import app.services2.ServiceLocator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.PrimaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R
import platform.PlatformConfig

/**
 * The guide's top bar, drawn by its compiled form app.guide.GuidePagerContent: the close icon (when
 * the guide may be skipped), the how-to title and a divider. The close ends the guide through
 * onClickFinish (page shown, tracker, skipped).
 */
@Composable
fun GuideTopBar(
    canSkip: Boolean,
    onClickFinish: (Any?, Any?, Any?) -> Unit,
    tracker: ScreenTracker,
    currentPage: MutableIntState
) {
    Column {
        GuidePagerContent(!canSkip, onClickFinish, ServiceLocator.getSettings(), currentPage)
            .invoke(this, Modifier, currentComposer, 0)
    }
}

/**
 * The guide's bottom bar: "Next" moves the pager one page on; on the last page the button ends the
 * guide through onClickFinish (page, tracker, not skipped).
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
    val last = currentPage.intValue >= pagerState.pageCount - 1
    Box(Modifier.fillMaxWidth().padding(16.dp)) {
        PrimaryButton(
            text = androidx.compose.ui.res.stringResource(if (last) R.string.guide_start else R.string.guide_next),
            onClick = {
                if (last) {
                    onClickFinish(currentPage.intValue, ServiceLocator.getSettings(), false)
                } else {
                    scope.launch { pagerState.animateScrollToPage(currentPage.intValue + 1) }
                }
            }
        )
    }
}
