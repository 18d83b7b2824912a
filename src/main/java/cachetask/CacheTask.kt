/*
 * Downloads one url with retries. runTask fills the media cache through a media3 CacheWriter built
 * on the holder's CacheDataSource.Factory, then calls copyToTarget, which reads the cached bytes
 * back through a plain data source from the same factory. Those bytes go into the task's file, or
 * are only counted. The listener hears of the start once, gets a restart for each retry, and ends
 * with success or failure. Every IOException sends the loop round again with a new writer, until
 * options.retries is used up.
 */
package cachetask

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import app.parser2.CacheHolder
import app.parser2.DownloadListener2
import app.storage.FileHolder
import app.storage.FileTarget
import app.storage.TaskResult
import com.synerix.android.downloader.scaffold.common.exception.DownloadFailException
import kotlinx.coroutines.runInterruptible
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Downloads one url into the media cache (media3 CacheWriter through the holder's cache data source),
 * then copies it to the task's file, telling [listener] of start, progress, retries, completion or
 * failure. A read error is retried [TaskOptions.retries] times; the download resumes from what is
 * already cached.
 */
class CacheTask(
    val cache: CacheHolder,
    val url: String,
    val taskId: String,
    val options: TaskOptions,
    val length: Long,
    val fileHolder: FileHolder?,
    val listener: DownloadListener2,
    val downloader: Any?,
) {

    suspend fun runTask(): TaskResult {
        // The holder's lazy store must hold a CacheDataSource.Factory; any other value throws
        // ClassCastException before the start is reported.
        val factory = cache.lazyStore.value as CacheDataSource.Factory
        val dataSpec = DataSpec(Uri.parse(url))
        listener.onDownloadStart(taskId, url)
        // Taken once, before the loop, so the elapsed time and speed in progress reports run
        // across all attempts, retries included.
        val startTime = System.currentTimeMillis()
        var attempt = 0
        while (true) {
            try {
                val writer = CacheWriter(factory.createDataSourceForDownloading(), dataSpec, null) { requestLength, bytesCached, _ ->
                    val elapsed = System.currentTimeMillis() - startTime
                    // Bytes per second, for example 2,000,000 bytes cached after 4,000 ms gives
                    // 500,000. Before a millisecond has passed, the speed is 0 rather than a
                    // division by zero.
                    val speed = if (elapsed > 0) bytesCached * 1000 / elapsed else 0L
                    // When the request has no known length (C.LENGTH_UNSET), the task's own length
                    // is reported as the total.
                    val total = if (requestLength == C.LENGTH_UNSET.toLong()) length else requestLength
                    // A new map is made for every progress event, holding one entry at key 0.
                    val progress = ConcurrentHashMap<Int, Triple<Long, Long, Long>>()
                    progress[0] = Triple(bytesCached, total, speed)
                    listener.onProgress(bytesCached, total, speed, elapsed, url, taskId, progress)
                }
                // runInterruptible runs the blocking cache() call and turns coroutine cancellation
                // into a thread interrupt.
                runInterruptible { writer.cache() }
                val size = runInterruptible { copyToTarget(factory, dataSpec) }
                // Success is reported only when there is a file holder; the result is returned
                // either way.
                if (fileHolder != null) {
                    listener.onDownloadSuccess(taskId, url, size, fileHolder)
                }
                return TaskResult(taskId, url, size, fileHolder)
            } catch (e: IOException) {
                // With the default of 2 retries, there are at most three attempts (attempt 0, 1,
                // 2). The third IOException reports the failure and rethrows it. Exceptions other
                // than IOException leave the loop without onDownloadFailed.
                if (attempt < options.retries) {
                    attempt++
                    listener.onDownloadRestart(taskId, url)
                } else {
                    listener.onDownloadFailed(taskId, url, DownloadFailException("Download failed: $url", e))
                    throw e
                }
            }
        }
    }

    /** Reads the cached bytes into the task's file; without a file, only counts them. */
    private fun copyToTarget(factory: CacheDataSource.Factory, dataSpec: DataSpec): Long {
        // Null when there is no holder or it is not a FileTarget; the bytes are then only counted.
        val target = (fileHolder as? FileTarget)?.file
        DataSourceInputStream(factory.createDataSource(), dataSpec).use { input ->
            if (target == null) {
                var count = 0L
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    count += read
                }
                return count
            }
            // copyTo returns the number of bytes it copied, which becomes the task's size.
            return target.outputStream().use { input.copyTo(it) }
        }
    }
}
