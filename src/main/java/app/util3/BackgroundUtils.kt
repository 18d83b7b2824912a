/*
 * Provides a process-wide coroutine scope backed by five threads, today's date as yyyy-MM-dd text,
 * and the calling thread's name.
 */
package app.util3

import app.commons.DateFormatCache
import app.text.TimeFormat
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher

object BackgroundUtils {

    /**
     * At most five coroutines run at once on this scope; the rest wait for a free thread.
     */
    val ioScope: CoroutineScope = CoroutineScope(Executors.newFixedThreadPool(5).asCoroutineDispatcher())

    fun todayDate(): String {
        val dateFormatted = DateFormatCache.get("yyyy-MM-dd")
        return TimeFormat.format(System.currentTimeMillis(), dateFormatted)
    }

    @JvmStatic
    fun currentThreadName(): String {
        return Thread.currentThread().name
    }

}
