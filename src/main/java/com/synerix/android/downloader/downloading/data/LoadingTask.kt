package com.synerix.android.downloader.downloading.data

/**
 * One row of the downloading screen: the task's id and the stage it is in.
 */
data class LoadingTask(
    val taskId: String,
    val loadingState: LoadingState
)
