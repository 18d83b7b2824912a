/*
 * GuidePager stacks a top bar, a horizontal pager and a bottom bar in a Column, and reports the
 * pager's current page to onPageChanged through a snapshot flow. StepNumber draws a guide step's
 * number in bold white inside a 28 dp circle of the scheme's primary colour.
 */
package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.darktheme.defaultSchemeProvider

/** A pager between a top and a bottom bar; onPageChanged hears each settled page. */
@Composable
fun GuidePager(
    modifier: Modifier,
    pagerState: PagerState,
    onPageChanged: (Int) -> Unit,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    page: @Composable (Int) -> Unit
) {
    // The effect is keyed on pagerState. Passing a new state restarts the collection, while the
    // same state keeps the running collector across recompositions.
    LaunchedEffect(pagerState) {
        // snapshotFlow first emits the current page, then each new value of currentPage. A read
        // that gives the same page as the last one is not emitted again.
        snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
    }
    Column(modifier) {
        topBar()
        // weight(1f) gives the pager the height left after both bars are measured. Each page
        // index, from 0 upward, is drawn by page(index).
        HorizontalPager(pagerState, Modifier.fillMaxWidth().weight(1f)) { index -> page(index) }
        bottomBar()
    }
}

/** The number of a guide step in a filled circle. */
@Composable
fun StepNumber(step: Int) {
    Box(
        Modifier.size(28.dp).background(defaultSchemeProvider.current.primary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The number is shown as given, for example step 3 shows "3", centred in the circle by the
        // Box.
        Text(step.toString(), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
