/*
 * Runs download work as an Android started service. onCreate calls initialize, which sets a fresh
 * coroutine scope and a low-importance notification channel, then launches DownloadServiceWork in
 * that scope. showNotification turns a TaskData into a custom RemoteViews notification via
 * buildNotification, using it once to enter the foreground and afterwards posting it as an update.
 * onDestroy hands the scope to D_2.h with a cancellation message and clears it.
 */
package com.synerix.android.downloader.scaffold.ui.feature.service

import kotlinx.coroutines.CoroutineScope as e_2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.lifecycle.K_2

import callback.JobCompletionLambda

import com.android.now.appcontext.AppContextHolder

import image.RemoteViewsImageLoader

import kotlin.math.roundToInt

import lanrimex.twitter.videoindir.savegif.twdown.R

import l2.v_2
import l2.w_2

import notification.DownloadNotificationHelper

import servicelambda.DownloadServiceLambda
import servicelambda.ForegroundStateLambda

import app.download.DownloadState as TaskState

import task.TaskData

import u1.G_2

import util.AppLog
import util.LifecycleUtil

import work.DownloadServiceWork

import yb.D_2
import yb.L_2
import yb.l

class CustomMediaDownloadService : Service() {
    /**
     * Replaced in initialize and set to null in onDestroy; onCreate launches work only when it is
     * non-null.
     */
    @JvmField
    var serviceScope: e_2? = null

    /**
     * Only ever set to true, after a foreground start, so later notifications go through
     * NotificationManager.notify.
     */
    @JvmField
    var isForeground: Boolean = false

    @JvmField
    val channelId = "download_channel"

    /**
     * Shared by startForeground and notify, so each new notification replaces the previous one.
     */
    @JvmField
    val notificationId = 1

    @JvmField
    val notifier = lazy(DownloadServiceLambda(this, 0))

    /**
     * Fills the helper's collapsed and expanded layouts and hands them to its builder. The status
     * is the helper title plus one of three strings, chosen by failed state first, then by whether
     * the task is finished. Errors while filling views are recorded and the notification is still
     * built.
     */
    fun buildNotification(taskData: TaskData): Notification {
        val helper = notifier.value as DownloadNotificationHelper
        val density = AppContextHolder.appContext.resources.displayMetrics.density
        val record = taskData.record
        val taskState = record.state
        val failedState = TaskState.Failed
        val title = helper.title
        val statusText = if (taskState == failedState) title + " · " + AppContextHolder.appContext.getString(R.string.notification_status_failed) else if (!taskData.isFinished()) title + " · " + AppContextHolder.appContext.getString(R.string.notification_status_confirm) else title + " · " + AppContextHolder.appContext.getString(R.string.notification_status_pending)
        val showProgress = !taskData.isFinished() && record.state != failedState
        val isAtLeastS = Build.VERSION.SDK_INT >= 31
        // On API 31 and above the collapsed action is hidden (8 is View.GONE) and the expanded
        // action is not shown.
        val showExpandedAction = !isAtLeastS
        val remoteViews = helper.collapsedViewsFactory.value.create()
        val bigRemoteViews = helper.expandedViewsFactory.value.create()
        try {
            // Sizes scale from dp by density, e.g. density 2.75 gives a 90 px icon and an 11 px
            // radius.
            val iconSize = (33 * density).toInt()
            // A progress fraction of 0.456 becomes 46 out of 100.
            remoteViews.setProgressBar(R.id.progress, 100, (record.progress() * 100).roundToInt(), false)
            RemoteViewsImageLoader.loadRoundedImage(remoteViews, iconSize, iconSize, 4 * density, taskData.mediaInfo.entry.thumbnail)
            remoteViews.setTextViewText(R.id.title, statusText)
            remoteViews.setViewVisibility(R.id.action, if (isAtLeastS) 8 else 0)
            remoteViews.setImageViewResource(R.id.icon, R.drawable.ic_notify)
            remoteViews.setViewVisibility(R.id.progress, if (showProgress) 0 else 8)
            DownloadNotificationHelper.bindExpandedViews(bigRemoteViews, density, taskData, statusText, showProgress, showExpandedAction)
        } catch (e: Throwable) {
            AppLog.recordError(e)
        }
        helper.builder().v.icon = R.drawable.ic_notify
        helper.builder().d(G_2(4))
        helper.builder().v.contentView = remoteViews
        helper.builder().q = remoteViews
        helper.builder().r = bigRemoteViews
        val pendingIntent = helper.contentIntentFactory.invoke(taskData)
        helper.builder().g = pendingIntent
        if (Build.VERSION.SDK_INT >= 31) {
            helper.builder().t = 1
        }
        helper.builder().j = 2
        return helper.builder().a()
    }

    /**
     * Called from onCreate, so it makes the super.onCreate call itself. Any earlier scope goes to
     * D_2.h before the field is overwritten.
     */
    fun initialize() {
        super.onCreate()
        val previousScope = this.serviceScope
        if (previousScope != null) {
            D_2.h(previousScope, null)
        }
        this.serviceScope = D_2.c(L_2.c)
        nc.b_2.a.f("downloader-service")
        nc.a_2.b(DownloadServiceLambda(this, 3))
        // Channels exist only from API 26; importance 2 is NotificationManager.IMPORTANCE_LOW.
        if (w_2.a >= 26) {
            val notificationManager = getSystemService("notification") as NotificationManager
            notificationManager.createNotificationChannel(NotificationChannel(this.channelId, getString(R.string.d_download_notification_channel_name), 2))
        }
        // The check result is only passed on here; entering the foreground happens in
        // showNotification.
        val shouldForeground = LifecycleUtil.canStartForeground(K_2.k_3)
        nc.b_2.a.f("downloader-service")
        nc.a_2.b(ForegroundStateLambda(shouldForeground))
    }

    /**
     * Build failures are recorded and nothing is posted. While not foreground, the check repeats
     * on each call; if it passes, the notification starts the foreground and the method returns,
     * otherwise it is posted with notify.
     */
    fun showNotification(taskData: TaskData) {
        val result: Notification? = try {
            buildNotification(taskData)
        } catch (e: Throwable) {
            AppLog.recordError(e)
            null
        }

        val processedNotification = result

        if (processedNotification != null) {
            if (!this.isForeground) {
                val shouldForeground = LifecycleUtil.canStartForeground(K_2.k_3)
                nc.b_2.a.f("downloader-service")
                nc.a_2.b(ForegroundStateLambda(shouldForeground))
                if (shouldForeground) {
                    val sdkInt = w_2.a
                    // 1 is the data sync foreground service type
                    val foregroundServiceType = if (sdkInt >= 29) 1 else 0
                    // From 29 the start goes through v_2.a with the type and dataSync name; below,
                    // the two-argument startForeground is used.
                    if (sdkInt >= 29) {
                        v_2.a(this, notificationId, processedNotification, foregroundServiceType, "dataSync")
                    } else {
                        startForeground(notificationId, processedNotification)
                    }
                    nc.b_2.a.f("downloader-service")
                    nc.a_2.b(DownloadServiceLambda(this, 4))
                    this.isForeground = true
                    return
                }
            }
            // Posting errors are recorded, not thrown, so a failed update does not reach the
            // caller.
            try {
                val systemService = getSystemService("notification")
                (systemService as NotificationManager).notify(this.notificationId, processedNotification)
            } catch (e: Throwable) {
                AppLog.recordError(e)
            }
        }
    }

    /**
     * Binding is refused; the service works only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder {
        throw UnsupportedOperationException()
    }

    override fun onCreate() {
        this.initialize()
        val serviceScope = this.serviceScope
        if (serviceScope != null)
            D_2.y(serviceScope, null, null, DownloadServiceWork(this, null), 3).l(JobCompletionLambda(14))
    }

    override fun onDestroy() {
        nc.b_2.a.f("downloader-service")
        nc.a_2.b(DownloadServiceLambda(this, 2))

        val scope = this.serviceScope
        if (scope != null)
            D_2.h(scope, D_2.a("Cancel on " + this.javaClass.simpleName + " onDestroy", null))

        this.serviceScope = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        nc.b_2.a.f("downloader-service")
        nc.a_2.b(DownloadServiceLambda(this, 1))
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        @JvmField
        val NO_FLAGS: Int = 0
    }
}
