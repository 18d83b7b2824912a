package com.synerix.android.downloader.scaffold.ui.feature.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.download.DownloadState
import app.history.model.PostResource
import app.navigation.MainIntentFactory
import app.notification.ProgressNotification
import app.notification.RemoteViewsPool
import app.services2.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R
import theme.NotificationTheme

/**
 * The foreground service whose notification shows the running download's progress. The download
 * repository starts it when a download starts (startServiceIfHasDownloading); it follows the
 * downloads and stops itself when none runs.
 */
class CustomMediaDownloadService : Service() {

    private var serviceScope: CoroutineScope? = null

    private var isForeground = false

    private val notificationId = 1

    /** Its content intent opens the main screen in a new task. */
    val progressNotification by lazy {
        ProgressNotification("download", { _: Any? -> contentIntent() }, NotificationTheme())
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // IMPORTANCE_LOW: the updates make no sound.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel("download_channel", getString(R.string.download_notification_channel_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        serviceScope = scope
        scope.launch {
            ServiceLocator.getPostRepository().observeVariants(false).collect { show(it) }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onDestroy() {
        serviceScope?.cancel()
        serviceScope = null
        super.onDestroy()
    }

    /** Shows the first running download, or leaves the foreground and stops when none runs. */
    fun show(resources: List<PostResource>) {
        val running = resources.firstOrNull { it.download?.stateType == DownloadState.Downloading && !it.isFinished }
        if (running == null) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            isForeground = false
            stopSelf()
            return
        }
        val notification = buildNotification(running)
        if (isForeground) {
            getSystemService(NotificationManager::class.java)!!.notify(notificationId, notification)
        } else {
            val type = if (Build.VERSION.SDK_INT >= 29) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
            ServiceCompat.startForeground(this, notificationId, notification, type)
            isForeground = true
        }
    }

    fun buildNotification(resource: PostResource): Notification {
        val density = resources.displayMetrics.density
        val title = getString(R.string.downloading)
        val views = (progressNotification.lazyChannel.value as RemoteViewsPool).obtainViews()
        val bigViews = (progressNotification.lazyStyle.value as RemoteViewsPool).obtainViews()
        ProgressNotification.bindProgressViews(views, density, resource, title, true, true)
        ProgressNotification.bindProgressViews(bigViews, density, resource, title, true, true)
        return progressNotification.builder
            .setSmallIcon(R.drawable.download_notification_icon)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(views)
            .setCustomBigContentView(bigViews)
            .setContentIntent(progressNotification.downloadTask.invoke(resource) as PendingIntent)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .build()
    }

    // FLAG_IMMUTABLE is required from Android 12; FLAG_UPDATE_CURRENT lets the one intent of
    // request code 0 take new extras.
    private fun contentIntent(): PendingIntent = PendingIntent.getActivity(
        this, 0, MainIntentFactory.create(null, this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
