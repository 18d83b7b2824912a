/*
 * Saves a video and two images through the real download path, then drives the history screen's
 * view model and the private folder's. A checked image is moved into the private folder and back
 * out, and the checked video is deleted. Both screens read the same DAO rows, so a move made on
 * one screen has to show in the other's lists, which is why the move-out step waits on both. Each
 * step checks an item only after its tab is chosen and selection mode is on, and it waits for the
 * checked state before running the batch action. The steps use waitFor because the lists update
 * asynchronously.
 */
package app.download.ui2

import android.os.Looper
import app.analytics.PlayerAnalyticsTracker
import app.database.DatabaseProvider
import app.main.MainViewModel
import app.media.MediaType
import app.prefs.AppSettings
import com.synerix.android.downloader.app.parent.TestApp
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import com.synerix.android.downloader.scaffold.ui.feature.history.HistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.waitFor
import data.post.PostVariantEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The history's selection actions: the batch move into the private folder and back, and the batch delete. */
@RunWith(RobolectricTestRunner::class)
class HistoryBatchActionsTest {

    /**
     * Every variant shares one origin post and fixed sizes. Only the URL and the media type tell
     * the variants apart.
     */
    private fun variant(url: String, type: MediaType) = PostVariantEntity(
        resourceUrl = url, originUrl = "https://x.com/ann/status/401", thumbnailUrl = "", parentUrl = null, mediaType = type,
        width = 8, height = 6, durationMs = 0, videoId = null, fileSize = 0, createdAt = 0,
    )

    @Test
    fun theSelectionMovesCheckedEntriesToThePrivateFolderAndBackAndDeletesThem() {
        // Emptying the tables first means the counts below see only this test's three rows.
        PostDownloadDatabase.instance.clearAllTables()
        runBlocking { AppSettings.putSetting("") }
        val video = variant("https://video.twimg.com/h401/vid/480x270/a.mp4", MediaType.VIDEO)
        val images = listOf(variant("https://pbs.twimg.com/h401a.jpg", MediaType.PHOTO), variant("https://pbs.twimg.com/h401b.jpg", MediaType.PHOTO))
        // The bytes are written under the same path as each URL, so the downloads find a file for
        // each of the three variants. The three files have different sizes.
        TestApp.folder.resolve("h401/vid/480x270").toFile().apply { mkdirs() }.resolve("a.mp4").writeBytes(ByteArray(4000) { it.toByte() })
        TestApp.folder.resolve("h401a.jpg").toFile().writeBytes(ByteArray(3000) { (it * 3).toByte() })
        TestApp.folder.resolve("h401b.jpg").toFile().writeBytes(ByteArray(2000) { (it * 5).toByte() })
        // Starts the three downloads. A row gets a save path only once its file is saved, which is
        // what the wait counts.
        MainViewModel.shareVariants(arrayListOf(video, images[0], images[1]))
        val dao = DatabaseProvider.postDownloadDao()
        waitFor("all saved") { dao.getAllWithSavePath().size == 3 }

        val screen = Robolectric.buildActivity(HistoryActivity::class.java).setup()
        val viewModel = screen.get().viewModel
        val tracker = PlayerAnalyticsTracker(0)
        // The screen splits the rows by type: two images and one video.
        waitFor("listed") { viewModel.imageItems.value.size == 2 && viewModel.videoItems.value.size == 1 }

        // the image tab, one of its two entries checked: only that one moves into the private folder
        HistoryEventHandler(viewModel, tracker, 1)(1)
        assertEquals(1, viewModel.tabIndex.value)
        viewModel.setSelectionMode(true)
        viewModel.toggleSelection(viewModel.imageItems.value.first { it.key() == images[0].resourceUrl })
        waitFor("checked") { viewModel.imageItems.value.count { it.checked } == 1 }
        // The batch move runs on the IO dispatcher and blocks until it ends, and the list update
        // is then awaited separately.
        runBlocking(Dispatchers.IO) { BatchMoveAction(viewModel, tracker, 0)() }
        waitFor("moved in") { viewModel.imageItems.value.map { it.key() } == listOf(images[1].resourceUrl) }
        // A moved row's saved URI points into the "private_posts" folder, and the unchecked image
        // keeps its old location.
        assertTrue(dao.findByResourceUrl(images[0].resourceUrl).savedUri!!.contains("private_posts"))
        assertFalse(dao.findByResourceUrl(images[1].resourceUrl).savedUri!!.contains("private_posts"))

        // the private folder's selection moves it back out
        val privateScreen = Robolectric.buildActivity(PrivateHistoryActivity::class.java).setup()
        val privateModel = privateScreen.get().historyViewModel
        HistoryEventHandler(privateModel, tracker, 1)(1)
        // Only the moved image is listed in the private screen.
        waitFor("in the private folder") { privateModel.imageItems.value.size == 1 }
        privateModel.toggleSelection(privateModel.imageItems.value.single())
        waitFor("checked there") { privateModel.imageItems.value.single().checked }
        runBlocking(Dispatchers.IO) { BatchMoveAction(privateModel, tracker, 1)() }
        // The move is complete only once the private list is empty and the main screen again lists
        // both images.
        waitFor("moved out") { privateModel.imageItems.value.isEmpty() && viewModel.imageItems.value.size == 2 }
        assertFalse(dao.findByResourceUrl(images[0].resourceUrl).savedUri!!.contains("private_posts"))

        // the batch delete removes only the checked entries of the current tab
        HistoryEventHandler(viewModel, tracker, 1)(0)
        viewModel.setSelectionMode(true)
        viewModel.toggleSelection(viewModel.videoItems.value.single())
        waitFor("video checked") { viewModel.videoItems.value.single().checked }
        // Triggers the delete of the checked entries. The row has to leave both the DAO and the
        // video list.
        HistoryEventHandler(viewModel, tracker, 0)(true)
        waitFor("video deleted") { dao.findByResourceUrl(video.resourceUrl) == null && viewModel.videoItems.value.isEmpty() }
        // The delete touched only the current tab, so both images are still there.
        assertEquals(2, viewModel.imageItems.value.size)

        // Ten rounds of 100 ms of sleep plus a looper idle let pending work finish before the
        // screens are destroyed.
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        // The private screen was opened last and is torn down first.
        listOf(privateScreen, screen).forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
