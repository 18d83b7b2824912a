package servicelambda

import android.app.PendingIntent
import android.content.Intent
import app.navigation.MainIntentFactory
import app.notification.ProgressNotification
import com.synerix.android.downloader.scaffold.ui.feature.service.CustomMediaDownloadService
import lanrimex.twitter.videoindir.savegif.twdown.R
import notification.DownloadNotificationHelper
import theme.NotificationTheme

/**
 * The download service's lazy notifier (kind 0) and its log messages: 1 a start command, 2 its
 * end, 3 its start, 4 its move to the foreground.
 */
class DownloadServiceLambda(val service: CustomMediaDownloadService, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The notification's content intent opens the main screen in a new task (FLAG_IMMUTABLE is
        // required from Android 12; FLAG_UPDATE_CURRENT lets the one intent of request code 0 take
        // new extras).
        0 -> DownloadNotificationHelper(
            ProgressNotification("download", { _: Any? ->
                PendingIntent.getActivity(
                    service, 0, MainIntentFactory.create(null, service).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }, NotificationTheme()),
            service.getString(R.string.app_name)
        )
        1 -> "onStartCommand"
        2 -> "onDestroy"
        3 -> "onCreate"
        else -> "startForeground: notification ${service.notificationId}"
    }
}
