/*
 * Writes false to the has_new_downloaded_file boolean preference in the app data store.
 */
package app.main

import com.android.now.appcontext.AppContextHolder
import app.util3.appDataStore
import app.util3.writeBooleanPref

/**
 *  清除新下载文件标记
 */
suspend fun newDownloadFileCheck() {
    val appDataStore = AppContextHolder.appContext.appDataStore
    appDataStore.writeBooleanPref("has_new_downloaded_file", false)
}
