@file:JvmName("DownloadServiceCheck")

package app.flow

import android.content.Intent
import androidx.core.content.ContextCompat
import app.download.DownloadState
import app.log.AnalyticsLogger
import app.services2.ServiceLocator
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.scaffold.ui.feature.service.CustomMediaDownloadService

/**
 * Run after the downloads change: logs how many download tasks the tracker holds and, while one of
 * them has bytes still to come, starts the download service that shows its progress.
 */
fun startServiceIfHasDownloading() {
    val repository = ServiceLocator.getPostRepository()
    AnalyticsLogger.tag("downloader-service")
    AnalyticsLogger.debug(DownloadSetup(repository, 0))
    val hasDownloading = repository.downloader.statusTracker.itemsFlow.value.values.any {
        it.stateType == DownloadState.Downloading && (it.totalBytes <= 0L || it.bytesCached < it.totalBytes)
    }
    if (hasDownloading) {
        val context = AppContextHolder.appContext
        ContextCompat.startForegroundService(context, Intent(context, CustomMediaDownloadService::class.java))
    }
}
