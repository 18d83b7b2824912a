package work

import android.app.NotificationManager
import androidx.core.app.ServiceCompat
import app.download.DownloadState
import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.ui.feature.service.CustomMediaDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import task.TaskData

/**
 * The download service's work: it follows the post repository's downloads and shows the first
 * running one in the service's notification; once none runs, the notification goes and the
 * service stops itself.
 */
class DownloadServiceWork(
    val service: CustomMediaDownloadService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ServiceLocator.getPostRepository().observeVariants(false).collect { resources ->
            val running = resources.firstOrNull { it.download?.stateType == DownloadState.Downloading && !it.isFinished }
            if (running != null) {
                service.showNotification(TaskData(running))
            } else {
                ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
                service.getSystemService(NotificationManager::class.java)?.cancel(service.notificationId)
                service.isForeground = false
                service.stopSelf()
            }
        }
    }
}
