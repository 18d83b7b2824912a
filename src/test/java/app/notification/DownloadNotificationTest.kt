/*
 * Runs a whole download under Robolectric's paused looper. The test writes a 100,000-byte file
 * under TestApp.folder at the path the variant URL names, inserts the post row, and enqueues the
 * variant through the repository. It then builds the service from the intent the app started.
 * waitFor pumps the main looper until a value turns up, and the notification's RemoteViews are
 * inflated into FrameLayouts to read the progress bar and texts. The backend.rate property is set
 * for this test only and cleared in serveAtFullSpeed.
 */
package app.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.media.MediaType
import app.parse.ParseTrigger
import app.services2.ServiceLocator
import com.synerix.android.downloader.app.parent.TestApp
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import com.synerix.android.downloader.scaffold.ui.feature.service.CustomMediaDownloadService
import data.post.PostEntity
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lanrimex.twitter.videoindir.savegif.twdown.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A download enqueued by the app starts the download service, whose notification shows its progress. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DownloadNotificationTest {

    @After
    fun serveAtFullSpeed() {
        // System properties are process-wide, so clearing the property keeps later tests in the
        // same JVM from seeing it.
        System.clearProperty("backend.rate")
    }

    /** Idles the main looper until [value] gives something, for at most 30 s. */
    private fun <T> waitFor(value: () -> T?): T? {
        // A wall-clock deadline of 30,000 ms; each round runs every due main-looper task and then
        // sleeps 50 ms so background threads can progress.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        // After a timeout the caller gets null and its own assertion fails.
        return null
    }

    @Test
    fun theServiceNotificationShowsTheRunningDownload() {
        TestApp.folder.resolve("v9/vid/480x270").toFile().mkdirs()
        // Each byte is its index cut to a byte, so the values run 0 to 255 and repeat. The 100,000
        // bytes later show as "/ 100 kB".
        TestApp.folder.resolve("v9/vid/480x270/a.mp4").toFile().writeBytes(ByteArray(100_000) { it.toByte() })
        // Set before the enqueue so that it is in effect for this download.
        System.setProperty("backend.rate", "10000")
        val post = "https://x.com/ann/status/9"
        // runBlocking on the IO dispatcher makes the post row exist before its variant is
        // enqueued.
        runBlocking(Dispatchers.IO) { PostDownloadDatabase.instance.postDao().insertPost(PostEntity(post, 1L, null, "Post 9", "Ann", null, "", "", 0)) }
        // The variant points to the post through the post's URL as its second argument.
        val variant = PostVariantEntity("https://video.twimg.com/v9/vid/480x270/a.mp4", post, null, null, MediaType.VIDEO, 480, 270, 5000L, videoId = null)
        ServiceLocator.getPostRepository().enqueueInternal(listOf(PostVariantWithPostInfo(variant, null)), ParseTrigger.HOME_CLICK)

        // the app is on screen, as when the user starts a download, so the service may go to the foreground
        Robolectric.buildActivity(Activity::class.java).setup()
        val app = RuntimeEnvironment.getApplication()
        // The first service the application was asked to start.
        val started = waitFor { shadowOf(app).nextStartedService }
        assertEquals(CustomMediaDownloadService::class.java.name, started?.component?.className)
        // startCommand passes flags 0 and start id 1.
        val service = Robolectric.buildService(CustomMediaDownloadService::class.java, started).create().startCommand(0, 1).get()

        // the service's notification, posted in the foreground: its progress bar and status, once
        // some bytes have come, and the expanded view's post and download info
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        var notification: Notification? = null
        // Polls notification id 1 until its progress is strictly between 1 and 99, catching the
        // download after some bytes and before it ends. notification keeps the last one fetched,
        // for the expanded view below.
        val collapsed = waitFor {
            notification = notifications.getNotification(1)
            val views = notification?.contentView?.apply(app, FrameLayout(app))
            // A missing notification, view or bar counts as progress 0, so polling goes on.
            val progress = views?.findViewById<ProgressBar>(R.id.progress)?.progress ?: 0
            if (progress in 1..99) views else null
        }
        assertNotNull(collapsed)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertEquals("Video Downloader · Downloading", collapsed!!.findViewById<TextView>(R.id.title)!!.text.toString())
        val shown = notification!!.bigContentView!!.apply(app, FrameLayout(app))
        fun text(id: Int) = shown.findViewById<TextView>(id)!!.text.toString()
        assertEquals("Ann", text(R.id.postAuthor))
        assertEquals("Post 9", text(R.id.postDesc))
        // The assertion message is the whole text, shown when "/ 100 kB" is missing.
        assertTrue(text(R.id.downloadInfo), text(R.id.downloadInfo).contains("/ 100 kB"))

        // the service stops once the download is saved
        assertNotNull(waitFor { if (shadowOf(service).isStoppedBySelf) true else null })
    }
}
