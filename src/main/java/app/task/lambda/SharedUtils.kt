package app.task.lambda

import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import callbacks.PositionCallback
import com.google.android.gms.internal.play_billing.zzlk
import com.google.firebase.perf.config.RemoteConfigManager
import data.StoredRecord
import functions.ValueFunction
import layout.BoundsListener
import lifecycle.LifecycleNode
import lifecycle.ListenerLifecycle
import lifecycle.StartListener
import media.MediaType2
import providers.InstanceProvider
import resources.ResourceUtils
import shape.FixedCornerSize
import shape.ShapeModel
import sqlite.SqlStatement
import styles.Styleables
import time.TimeSource
import timeout.WatchdogNode
import timeout.WatchdogThread
import urls.UrlTransformer
import util.Checks
import data.post.PostVariantEntity
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SharedUtils : ListenerLifecycle, LifecycleNode, TimeSource, UrlTransformer, PositionCallback, InstanceProvider, ValueFunction, BoundsListener {

    public final override fun onChanged(resource: Int, downloadId: Int, cookie: Int, authenticated: Boolean) {

    }

    /**
     * The listener is started at once on registration. Removal does nothing, so no reference to
     * the listener is kept.
     */
    public final override fun addListener(listener: StartListener) {
        listener.onStart()
    }

    public final override fun now(): Long {
        return System.currentTimeMillis()
    }

    public final override fun onBounds(start: Int, end: Int, flags: Int, backoff: Int) {

    }

    public final override fun removeListener(listener: StartListener) {

    }

    public final override fun get(): Any? {
        val instance = RemoteConfigManager.getInstance()
        com.bumptech.glide.c_2.E(instance)
        return instance
    }

    /**
     * Throws ClassCastException if name is not a zzlk.
     */
    public final override fun apply(name: Any?): Any? {
        return (name as zzlk).zzh()
    }

    /**
     * The URL comes back unchanged, null included, whatever the media type.
     */
    public override final fun transformUrl(url: String?, mediaType: MediaType2): String? {
        return url
    }

    public companion object {
        /**
         * Seven parameters are bound and the id goes to both 1 and 7, so the statement must take
         * the id in both places.
         */
        public final fun bindEntity(statement: SqlStatement, entity: Any) {
            val m = entity as StoredRecord
            statement.bindLong(1, m.id)
            statement.bindText(2, m.title)
            statement.bindText(3, m.url)
            statement.bindText(4, m.filePath)
            val thumbnail = m.thumbnail
            // A null thumbnail is bound as SQL NULL rather than as text.
            if (thumbnail == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, thumbnail)
            }
            statement.bindText(6, m.extra)
            statement.bindLong(7, m.id)
        }

        public final fun fromStyle(context: Context, styleResId: Int): SharedUtils {
            // A styleResId of 0 is rejected before any attribute is read.
            Checks.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            val styledAttributes = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
            // Rect takes left, top, right, bottom, so attribute offsets 0, 2, 1, 3 fill those
            // sides in that order.
            val inset = Rect(styledAttributes.getDimensionPixelOffset(0, 0), styledAttributes.getDimensionPixelOffset(2, 0), styledAttributes.getDimensionPixelOffset(1, 0), styledAttributes.getDimensionPixelOffset(3, 0))
            ResourceUtils.getColorStateList(context, styledAttributes, 4)
            ResourceUtils.getColorStateList(context, styledAttributes, 9)
            ResourceUtils.getColorStateList(context, styledAttributes, 7)
            val roundedCornerSize = styledAttributes.getDimensionPixelSize(8, 0)
            ShapeModel.builder(context, styledAttributes.getResourceId(5, 0), styledAttributes.getResourceId(6, 0), FixedCornerSize(0)).build()
            styledAttributes.recycle()
            val style = SharedUtils()
            // The typed array is already recycled here. These checks only read the copied Rect
            // values, and a negative inset fails them.
            Checks.checkNonNegative(inset.left)
            Checks.checkNonNegative(inset.top)
            Checks.checkNonNegative(inset.right)
            Checks.checkNonNegative(inset.bottom)
            return style
        }

        // Inserts the node into the watchdog queue, which is kept sorted by remaining time.
        public final fun scheduleTimeout(node: WatchdogNode, node_nanos: Long, fromLink: Boolean) {
            // The first call creates the sentinel head and starts a daemon watchdog thread, which
            // does not keep the process alive.
            if (WatchdogNode.head == null) {
                WatchdogNode.head = WatchdogNode()
                val watchdog = WatchdogThread("Okio Watchdog")
                watchdog.setDaemon(true)
                watchdog.start()
            }
            val now = System.nanoTime()
            // When both a timeout and a deadline exist, the sooner one wins. For example, a 5s
            // timeout with a deadline 3s away gives timeoutAt = now + 3s.
            if (node_nanos != 0L && fromLink) {
                node.timeoutAt = Math.min(node_nanos, node.deadlineNanoTime() - now) + now
            } else if (node_nanos != 0L) {
                node.timeoutAt = node_nanos + now
            } else {
                // Having neither a timeout nor a deadline is a caller error.
                if (fromLink.not()) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Remaining times are compared instead of absolute timeoutAt values, so nanoTime
            // wraparound cannot break the ordering.
            val remainingNanos = node.timeoutAt - now
            var prev = WatchdogNode.head!!
            var next: WatchdogNode?
            while (true) {
                next = prev.next
                // The node goes before the first node with a longer remaining time. Ties go after
                // existing nodes, so equal timeouts keep insertion order.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            // Only a new first node changes the earliest wake-up, so the watchdog is signalled
            // only then.
            if (prev === WatchdogNode.head) {
                WatchdogNode.condition.signal()
            }
        }

        /**
         * Returns null when it only waited, so the caller should ask again. Returns the head
         * itself when the queue stayed empty for the whole idle timeout.
         */
        @Throws(InterruptedException::class)
        public final fun takeNextTimeout(): WatchdogNode? {
            val node = WatchdogNode.head!!
            val nodeEnded = node.next
            if (nodeEnded == null) {
                val start = System.nanoTime()
                WatchdogNode.condition.await(WatchdogNode.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                // Emptiness and elapsed time are checked again because the wait can end early on a
                // signal.
                return if (WatchdogNode.head!!.next == null && System.nanoTime() - start >= WatchdogNode.idleTimeoutNanos) WatchdogNode.head else null
            }
            val waitNanos = nodeEnded.timeoutAt - System.nanoTime()
            // When the first node is not yet due, this waits at most until its timeout and returns
            // null, so the caller re-reads a queue that may since have gained an earlier node.
            if (waitNanos > 0L) {
                WatchdogNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The expired node is unlinked before it is returned, so it cannot time out twice.
            WatchdogNode.head!!.next = nodeEnded.next
            nodeEnded.next = null
            nodeEnded.state = 2
            return nodeEnded
        }

        // Prefers the variant nearest to the width within 240, else the first one at least as wide.
        public final fun findClosest(expectedWidth: Int, list: ArrayList<*>): PostVariantEntity? {
            // For example, expectedWidth 720 with widths 480, 900, 1080 picks 900 (180 < 240).
            // With only 480 and 1080, 480 is not strictly within 240, so the fallback picks 1080.
            // The result is null for an empty list or when every width is narrower. On a tie,
            // minByOrNull keeps the first.
            val closeObjs = list.filter { abs((it as PostVariantEntity).width() - expectedWidth) < 240 }
            val bestResult = closeObjs.minByOrNull { abs((it as PostVariantEntity).width() - expectedWidth) } as PostVariantEntity?
            if (bestResult == null) {
                return list.firstOrNull { (it as PostVariantEntity).width() >= expectedWidth } as PostVariantEntity?
            }
            return bestResult
        }

        public final fun makeLine(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val path = Path()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }
    }
}
