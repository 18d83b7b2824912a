package app.services2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File

/**
 * Runs a task at most once a day; the time of the last run is kept in its own preferences.
 */
class DailyTaskRunner(private val context: Context, private val name: String) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun runDaily(task: suspend () -> Unit) {
        val prefs = context.getSharedPreferences("daily_tasks", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        if (now - prefs.getLong(name, 0L) < 86400000L) return
        task()
        prefs.edit().putLong(name, now).apply()
    }
}

/**
 * Once a day removes cache files that have not been touched for a day.
 */
class DiskCleaner(private val context: Context) {
    val taskRunner = DailyTaskRunner(context, "disk_clean")

    suspend fun cleanDisk() {
        val cutoff = System.currentTimeMillis() - 86400000L
        listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.walkBottomUp().filter { it != dir }.forEach { file: File ->
                if (file.isFile && file.lastModified() < cutoff) {
                    file.delete()
                } else if (file.isDirectory && file.list()?.isEmpty() == true) {
                    file.delete()
                }
            }
        }
    }
}
