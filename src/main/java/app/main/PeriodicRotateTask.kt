/*
 * Every intervalMillis, while enabledState is true, animates the pager one page forward and wraps
 * from the last page back to page 0. The loop ends only when its coroutine is cancelled during
 * delay.
 */
package app.main

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

class PeriodicRotateTask(
    private val intervalMillis: Long,
    private val pager: PagerState,
    private val enabledState: State<Boolean>,
) {
    suspend fun run() {
        while (true) {
            delay(intervalMillis)
            if (!enabledState.value) continue

            try {
                // maxOf avoids modulo by zero when there are no pages. For example, with 3 pages,
                // page 2 goes to (2+1)%3 = 0.
                val nextPage = (pager.currentPage + 1) % maxOf(pager.pageCount, 1)
                pager.animateScrollToPage(nextPage)
            } catch (e: Throwable) {
                // 翻页失败时忽略，等待下一轮
            }
        }
    }
}
