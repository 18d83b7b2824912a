package app.parser2

import app.ads3.AdServices
import app.dispatch.ActionDispatcher
import app.injection.DownloadReporter
import app.provider.ValueFactory
import app.storage.FileHolder
import app.storage.TaskResult
import app.support2.unsafeLazy
import downloader.listener.AbstractDownloadListener
import downloader.listener.CompositeDownloadListener
import android.net.Uri
import androidx.media3.datasource.DataSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import cachetask.CacheTask
import cachetask.TaskOptions
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap

class CacheManager(
    okHttpClient: OkHttpClient,
    mediaXCacheSupplier: CacheConfig,
    private val downloadReporter: DownloadReporter,
) {
    companion object {
        val sharedValue = unsafeLazy(
            ValueFactory(13 ,)
        )
    }

    init {
        unsafeLazy(
            ActionDispatcher(okHttpClient ,18 ,)
        )
    }

    /**
     * Holds only tasks currently running; each entry is removed when its task finishes or fails.
     */
    private val tasks = ConcurrentHashMap<String, CacheTask>()

    private val lazyCache = unsafeLazy(
        cacheLambda(mediaXCacheSupplier ,0 ,)
    )

    private val lazyConfig = unsafeLazy(
        ValueFactory(14 ,)
    )

    /**
     * Start a cache/download task.
     * The work runs on the IO dispatcher while holding a shared lock.
     *
     * @param url The URL to download or get cache key
     * @param taskId Unique identifier for this task
     * @param fileHolder The file holder for the downloaded file
     * @param options Task configuration options
     * @param listener Optional download progress listener
     * @param throwOnError Whether a failure is rethrown instead of returning null
     * @return The task result, or null if the task failed and throwOnError is false
     */
    internal suspend fun startTask(
        url: String,
        taskId: String,
        fileHolder: FileHolder? = null,
        options: TaskOptions? = null,
        listener: AbstractDownloadListener? = null,
        throwOnError: Boolean = true,
    ): TaskResult? {
        // Check if task already exists
        if (tasks[taskId] != null) {
            // The check and the insert below are separate steps, so only sequential reuse of a
            // taskId is rejected.
            throw IllegalStateException("Duplicate task of $url")
        }

        // Create task
        val task = CacheTask(
            cache = lazyCache.value,
            url = url,
            taskId = taskId,
            options = options ?: TaskOptions.DEFAULT,
            -1L,
            fileHolder = fileHolder,
            listener = downloadReporter.let {
                // The reporter is always notified; a caller's listener is added after it, never in
                // its place.
                if (listener == null) it else {
                    CompositeDownloadListener(listOf(it, listener))
                }
            },
            downloader = AdServices.adManagerBackup.value,
        )
        // Registered before running so a second start with the same taskId fails while this one is
        // in progress.
        tasks[taskId] = task

        // Run task on the IO dispatcher, one task at a time
        return try {
            withContext(Dispatchers.IO) {
                // The lock belongs to this manager instance, so tasks queue here even across
                // different URLs.
                (lazyConfig.value as Mutex).withLock {
                    coroutineScope {
                        task.runTask()
                    }
                }
            }.also {
                // Removed on success as well as failure, so the same taskId can be started again
                // afterwards.
                tasks.remove(taskId)
            }
        } catch (e: Throwable) {
            tasks.remove(taskId)
            // Throwable also covers cancellation, so with throwOnError false a cancelled task
            // returns null.
            if (throwOnError) throw e else {
                null
            }
        }
    }

    /** Removes what the cache holds of [url] (its partial download), once a task running it has stopped. */
    suspend fun removeCached(url: String) {
        while (tasks.containsKey(url)) delay(50)
        val holder = lazyCache.value
        holder.cache.removeResource(holder.cacheKeyFactory.buildCacheKey(DataSpec(Uri.parse(url))))
    }
}
