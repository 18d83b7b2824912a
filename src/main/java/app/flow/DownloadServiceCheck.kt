@file:JvmName("DownloadServiceCheck")

package app.flow

import app.log.AnalyticsLogger
import app.services2.ServiceLocator

/**
 * Run after the downloads change: logs how many download tasks the tracker holds. The download
 * service that would be started for them is not in this build.
 */
fun startServiceIfHasDownloading() {
    val repository = ServiceLocator.getPostRepository()
    AnalyticsLogger.tag("downloader-service")
    AnalyticsLogger.debug(DownloadSetup(repository, 0))
}
