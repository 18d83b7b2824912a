package notification

import android.app.Notification
import android.app.PendingIntent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.notification.ProgressNotification
import app.notification.RemoteViewsPool
import task.TaskData

/**
 * The download notification's parts as the app.x download service (CustomMediaDownloadService)
 * uses them: ProgressNotification's builder, its pooled collapsed and expanded views and its
 * content intent, with the notification's [title].
 */
class DownloadNotificationHelper(val notification: ProgressNotification, val title: String) {

    val collapsedViewsFactory: Lazy<ViewsFactory> = lazy { ViewsFactory(notification.lazyChannel.value as RemoteViewsPool) }

    val expandedViewsFactory: Lazy<ViewsFactory> = lazy { ViewsFactory(notification.lazyStyle.value as RemoteViewsPool) }

    val contentIntentFactory: (TaskData) -> PendingIntent = { task -> notification.downloadTask.invoke(task) as PendingIntent }

    fun builder(): Builder = Builder(notification.builder)

    /** Views of one layout, reused from its pool. */
    class ViewsFactory(val pool: RemoteViewsPool) {
        fun create(): RemoteViews = pool.obtainViews()
    }

    /** The notification's one NotificationCompat.Builder under the app.x build's member names. */
    class Builder(val builder: NotificationCompat.Builder) {
        /** The notification's own fields: its small icon and content view. */
        val v = Fields(builder)

        /** The custom content view. */
        var q: RemoteViews?
            get() = builder.contentView
            set(value) {
                builder.setCustomContentView(value)
            }

        /** The custom big content view. */
        var r: RemoteViews?
            get() = builder.bigContentView
            set(value) {
                builder.setCustomBigContentView(value)
            }

        /** The content intent. */
        var g: PendingIntent? = null
            set(value) {
                field = value
                builder.setContentIntent(value)
            }

        /** The foreground service behaviour. */
        var t: Int
            get() = builder.foregroundServiceBehavior
            set(value) {
                builder.setForegroundServiceBehavior(value)
            }

        /** The priority. */
        var j: Int
            get() = builder.priority
            set(value) {
                builder.setPriority(value)
            }

        /** setStyle(style). */
        fun d(style: NotificationCompat.Style) {
            builder.setStyle(style)
        }

        /** build(). */
        fun a(): Notification = builder.build()
    }

    class Fields(val builder: NotificationCompat.Builder) {
        var icon: Int = 0
            set(value) {
                field = value
                builder.setSmallIcon(value)
            }

        var contentView: RemoteViews? = null
            set(value) {
                field = value
                @Suppress("DEPRECATION")
                builder.setContent(value)
            }
    }

    companion object {
        /** Binds the task's cover, author, text, download info and progress into the expanded views (ProgressNotification.bindProgressViews). */
        @JvmStatic
        fun bindExpandedViews(views: RemoteViews, density: Float, task: TaskData, title: String, showProgress: Boolean, showTitle: Boolean) {
            ProgressNotification.bindProgressViews(views, density, task.resource, title, showProgress, showTitle)
        }
    }
}
