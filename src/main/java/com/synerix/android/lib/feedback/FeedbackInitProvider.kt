/*
 * A content provider that serves no data: every query, insert, update, delete and type call
 * returns null or 0. Its only work is in onCreate, which the system calls as the process starts.
 * It waits three seconds in a background coroutine, loads FeedbackConfig, and when a config exists
 * starts FeedbackSync in a further coroutine with an empty list.
 */
package com.synerix.android.lib.feedback

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o4.FeedbackConfig
import o4.FeedbackSync
import java.util.concurrent.TimeUnit

class FeedbackInitProvider : ContentProvider() {
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * Returns true at once, so startup is not held up by the delayed work.
     */
    override fun onCreate(): Boolean {
        GlobalScope.launch {
            delay(TimeUnit.SECONDS.toMillis(3))
            context?.apply {
                applicationContext?.let { app ->
                    try {
                        // Exceptions from loading the config are caught and printed; the inner
                        // launch runs separately, so its failures are not caught by this try.
                        val config = FeedbackConfig.loadConfig(app)
                        if (config != null) {
                            val cache = arrayListOf<String>()
                            GlobalScope.launch {
                                FeedbackSync(cache, app, config)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return true
    }

    override fun query(
        uri: Uri, projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
