package com.synerix.android.downloader.downloading

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import com.synerix.android.downloader.downloading.data.LoadingTask
import kotlinx.coroutines.flow.StateFlow

/**
 * What the downloading screen asks of the download engine: the tasks to show, pause, resume,
 * retry or delete them, feedback on one task, and the screen's hooks and events.
 */
interface IDownloaderService {

    fun contextWrapper(baseContext: Context): Context

    fun delete(taskList: List<LoadingTask>)

    fun feedback(task: LoadingTask, view: View)

    fun getLoadingTaskFlow(): StateFlow<List<LoadingTask>>

    fun guideSocialAppList(): List<Any?>

    fun logEvent(event: String, vararg params: Pair<String, Any?>)

    fun onActivityCreate(activity: ComponentActivity)

    fun onClickHowToDownload(context: Context)

    fun pause(task: LoadingTask)

    fun resume(task: LoadingTask)

    fun retry(task: LoadingTask)

    fun pauseAll()

    fun resumeAll()

    fun showEmptyGuide(): Boolean
}
