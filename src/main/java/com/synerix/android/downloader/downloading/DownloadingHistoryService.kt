package com.synerix.android.downloader.downloading

/**
 * Holds the download engine that the downloading screen talks to. The app registers it once with
 * init at start; reading it before that throws.
 */
object DownloadingHistoryService {

    lateinit var downloaderService: IDownloaderService
        private set

    fun init(service: IDownloaderService) {
        downloaderService = service
    }
}
