/*
 * Returns the click_star_times integer preference read from the app data store.
 */
package app.main

import com.android.now.appcontext.AppContextHolder
import app.util3.appDataStore
import app.util3.readIntPref

/**
 *
 * 获取评星次数
 */
suspend fun readStarClickCount(): Int {
    return AppContextHolder.appContext.appDataStore.readIntPref("click_star_times")
}
