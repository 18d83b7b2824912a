package app.batch3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.batch2.BatchViewModel
import app.galdelix.PageListContent
import app.selection.SelectionManager
import app.ui.LocalAppColors
import app.ui4.ComposeUiHelpers
import app.util.DateUtils
import com.bumptech.glide.d_2
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import lanrimex.twitter.videoindir.savegif.twdown.R

abstract class AppHelpers {
    companion object {

        @JvmStatic
        @Composable
        fun EmptyBatchView(target: Int) {
            val colors = LocalAppColors.current
            val isDark = colors.dark
            // Only target 0 selects the video message; every other value shows the photo message.
            val errorText = if (target == 0) R.string.batch_no_video else R.string.batch_no_photo
            val errorImg = if (isDark) R.mipmap.bg_downloading_empty_dark else R.mipmap.batch_download_data_empty
            Column(modifier = Modifier.padding(top = 80.dp).fillMaxWidth(1f)) {
                Image(painter = painterResource(id = errorImg), contentDescription = "", contentScale = ContentScale.Fit, modifier = Modifier.size(120.dp).align(Alignment.CenterHorizontally))
                Text(stringResource(errorText), color = colors.titleColor,
                    fontSize = 15.sp, modifier = Modifier.padding(top = 12.dp).align(Alignment.CenterHorizontally))
            }
        }

        @JvmStatic
        fun isHandleInBounds(manager: SelectionManager, isStartHandle: Boolean): Boolean {
            // With no layout coordinates, the handle is reported as out of bounds.
            val coordinates = manager.state?.coordinates
            if (coordinates != null) {
                val bounds = d_2.q0(coordinates)
                return d_2.E(manager.handlePosition(isStartHandle), bounds)
            }
            return false
        }

        @JvmStatic
        @Composable
        fun BatchUserList(userList: List<Any?>, doAction: (Any?) -> Unit, fbViewModel: BatchViewModel)
        {
            Column {
                val selectedFilm = fbViewModel.selectedTab.collectAsState()
                // Remembered row selection starts at 0; the same state object is handed to
                // PageListContent so both sides share it.
                val index = remember { mutableIntStateOf(0) }
                listItemsRow(userList, index.intValue) {
                    index.intValue = it
                }

                val allVotes = fbViewModel.listState.collectAsState()
                val loadingState = fbViewModel.loadingState.collectAsState()
                // initialPage is read only when the pager state is first created; later tab
                // changes reach the pager through the effect below.
                val pagerState = rememberPagerState(initialPage = selectedFilm.value) { 2 }

                modeTabs(Modifier.padding(horizontal = 16.dp), selectedFilm.value) {
                    fbViewModel.selectedTab.value = it
                }

                Spacer(Modifier.height(16.dp))

                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    PageListContent(pagerState, fbViewModel, userList, doAction, index, loadingState.value, allVotes.value, selectedFilm.value)
                }

                // Pager swipes write the current page back into selectedTab. When that matches the
                // tab already selected, the key of the effect below is unchanged, so the two
                // effects do not restart each other.
                LaunchedEffect(pagerState) {
                    snapshotFlow { pagerState.currentPage }.collect {
                        fbViewModel.selectedTab.value = it
                    }
                }
                // Restarts on every tab change, including taps in modeTabs, and animates the pager
                // to that tab. selectedTab must stay 0 or 1 because the pager has two pages.
                LaunchedEffect(selectedFilm.value) {
                    pagerState.animateScrollToPage(selectedFilm.value)
                }
            }
        }

        @JvmStatic
        fun isToday(time: Long): Boolean {
            // Both sides use this format, so the check is by calendar day in the default time
            // zone, not within 24 hours.
            val format = SimpleDateFormat("yyyy-MM-dd")
            return DateUtils.format(time, format) == format.format(Date())
        }

        @JvmStatic
        @Composable
        fun BatchErrorView(reason: String,){
            val c=LocalContext.current
            Box(modifier = Modifier.fillMaxSize()){
                val colors = LocalAppColors.current
                Column(modifier = Modifier.padding(horizontal = 40.dp).align(Alignment.Center)) {
                    Text(stringResource(R.string.batch_loading_error_title), textAlign = TextAlign.Center,fontWeight = FontWeight.Bold,fontSize = 15.sp, color = colors.titleColor, modifier = Modifier.align(Alignment.CenterHorizontally))
                    Spacer(Modifier.height(4.dp))

                    Text(stringResource(R.string.batch_loading_error_content), textAlign = TextAlign.Center,fontSize = 12.sp, color = colors.contentColor)
                    Spacer(Modifier.height(24.dp))

                    ComposeUiHelpers.TextLabel(stringResource(R.string.batch_report_tip),
                        Modifier.fillMaxWidth(1f).height(46.dp).fillMaxWidth(1f)
                            .background(colors.accentColor, RoundedCornerShape(12.dp))
                            .clickable {
                                // The reason string given to this view is what gets passed on when
                                // the report button is clicked.
                                c.contactAs(reason)
                            },
                        Color.White, 16.sp, fontWeight = FontWeight.Bold)
                }

            }

        }

        // HashMap capacity large enough to hold expectedSize entries without rehashing
        @JvmStatic
        fun capacityFor(expectedSize: Int): Int {
            // Negative sizes are returned unchanged rather than clamped.
            if (expectedSize < 0) {
                return expectedSize
            }
            // Sizes 0, 1 and 2 map to 1, 2 and 3.
            if (expectedSize < 3) {
                return expectedSize + 1
            }
            // 1073741824 is 2^30. Below it the result is expectedSize / 0.75 + 1, so 12 gives 17
            // and a 0.75 load factor is not exceeded; at or above it the result is capped at
            // Int.MAX_VALUE.
            if (expectedSize < 1073741824) {
                return (expectedSize / 0.75f + 1.0f).toInt()
            }
            return Int.MAX_VALUE
        }

        @JvmStatic
        @Composable
        fun BatchDivider() {
            val colors = LocalAppColors.current
            Box(Modifier.fillMaxWidth()){
                CircularProgressIndicator(color = colors.accentColor, modifier = Modifier.padding(vertical = 24.dp).align(Alignment.Center))
            }
        }

        @JvmStatic
        fun <K, V> singletonMapOf(pair: Pair<K, V>): Map<K, V> {
            // The returned map is immutable, and writes throw UnsupportedOperationException.
            val map = Collections.singletonMap(pair.first, pair.second)
            return map
        }
    }
}
