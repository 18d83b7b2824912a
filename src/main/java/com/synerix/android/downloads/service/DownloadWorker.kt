package com.synerix.android.downloads.service

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.Worker
import d4.DownloadManagerHolder
import d4.DownloadState
import k4.TaskCallback
import k4.TaskRegistry
import e4.TaskVO
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DownloadWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        /**
         * Mutates the current set in place, or a new one if none exists yet, then posts it.
         * postValue allows calls from the worker thread, and observers see the change later on the
         * main thread.
         */
        fun updateDownloadingSet(id: String, isDownloading: Boolean) {
            DownloadState.downloadingSet.run {
                (value ?: hashSetOf<String>()).apply {
                    if (isDownloading) {
                        add(id)
                    } else {
                        remove(id)
                    }
                }.let(this::postValue)
            }
        }
    }

    /**
     * The worker thread stays blocked until TaskCallback resumes the continuation.
     * A rerun after process death finds the registry empty: the worker then ends at once.
     */
    override fun doWork(): Result {
        // Blocks the worker thread until the download callback resumes the continuation
        runBlocking {
            suspendCoroutine<Unit> { continuation ->
                val source = inputData.getString("source")
                val task = TaskRegistry.tasks[source] as? TaskVO ?: return@suspendCoroutine continuation.resume(Unit)
                if (!source.isNullOrEmpty()) {
                    updateDownloadingSet(task.info.id, true)
                }
                DownloadManagerHolder.getInstance(applicationContext)
                    .enqueue(task, TaskCallback(continuation, this@DownloadWorker, task))
                // Removed right after enqueueing, so each registry entry is handed to the download
                // manager once.
                TaskRegistry.tasks.remove(source)
            }
        }
        // Reported as success whatever the download outcome.
        return Result.success()
    }
}
