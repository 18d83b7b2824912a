/*
 * Marks the five-star score dialog as closed. It records a show only when the star click count is
 * positive. It then sets STAR_ALREADY_SHOW_FIVE, reports a window event with value 1 and calls
 * onClose on the loaded status. The status is saved in GlobalScope, so the function returns before
 * the save finishes.
 */
package app.main

import androidx.datastore.preferences.core.edit
import com.android.now.appcontext.AppContextHolder
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.windowcontrol.WindowEventMessage as WindowEvent
import app.windowcontrol.WindowShowController as WindowShowManager
import app.windowtype.WindowType
import app.util3.appDataStore

/**
 * 关闭五星评分弹窗
 */
@OptIn(DelicateCoroutinesApi::class)
suspend fun starRatingPrompt() {
    if (readStarClickCount() > 0) {
        WindowShowManager.recordShow(WindowType.SCORE_DIALOG_FIVE_STAR)
    }
    AppContextHolder.appContext.appDataStore.edit { it[STAR_ALREADY_SHOW_FIVE] = true }
    WindowShowManager.getReporter().report(WindowEvent(WindowType.SCORE_DIALOG_FIVE_STAR, 1))
    val loadStatus = WindowShowManager.loadStatus(WindowType.SCORE_DIALOG_FIVE_STAR)
    loadStatus.onClose()
    GlobalScope.launch {
        WindowShowManager.saveStatus(loadStatus)
    }
}
