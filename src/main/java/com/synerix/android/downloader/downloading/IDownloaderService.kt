package com.synerix.android.downloader.downloading

import com.synerix.android.downloader.downloading.data.LoadingTask

/**
 * What the downloading screen asks of the download engine: pause, resume or retry one task, or
 * pause and resume them all.
 */
interface IDownloaderService {

    fun pause(task: LoadingTask)

    fun resume(task: LoadingTask)

    fun retry(task: LoadingTask)

    fun pauseAll()

    fun resumeAll()
}
