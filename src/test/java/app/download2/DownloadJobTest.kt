/*
 * Runs a parse of a post against files served from TestApp.folder: a guest token, a GraphQL answer
 * with two photos and the photos' bytes. It then shares the parsed items, waits for both rows to
 * get a save path and compares what the content resolver reads back with the bytes that were
 * served. The looper is paused, so the local waitFor drives it by hand.
 */
package app.download2

import android.net.Uri
import android.os.Looper
import app.database.DatabaseProvider
import app.main.MainViewModel
import app.parse.ParseTrigger
import app.services2.ServiceLocator
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.app.parent.TestApp
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The items picked from a parse result are downloaded from the local server, saved to the device's Downloads and recorded. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DownloadJobTest {

    /**
     * At most seconds × 10 rounds of 100 ms. On a timeout it returns without failing, and the
     * assertions that follow report the failure.
     */
    private fun waitFor(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun pickedItemsAreSavedWithTheServedBytesAndRecorded() {
        TestApp.folder.resolve("1.1/guest").toFile().mkdirs()
        // The guest activation answer that the parse requests before it queries the post.
        TestApp.folder.resolve("1.1/guest/activate.json").toFile().writeText("""{"guest_token":"g1"}""")
        val api = TestApp.folder.resolve("i/api/graphql/0hWvDhmW8YQ-S_ib3azIrw/TweetResultByRestId").toFile().apply { mkdirs() }
        // The file is named after the post id, 202, which is the id in the URL parsed below. The
        // answer holds the title, the author and two photos whose URLs match the files written
        // next.
        api.resolve("202").writeText(
            """{"data":{"tweetResult":{"result":{"core":{"user_results":{"result":{"legacy":{"name":"Ann"}}}},"legacy":{"full_text":"Two pictures",
               "extended_entities":{"media":[{"type":"photo","media_url_https":"https://pbs.twimg.com/d1.jpg","original_info":{"width":8,"height":6}},
               {"type":"photo","media_url_https":"https://pbs.twimg.com/d2.jpg","original_info":{"width":6,"height":8}}]}}}}}}"""
        )
        // Two photos with different sizes and byte patterns, so a mixed-up or truncated save fails
        // the comparison.
        val served = listOf(ByteArray(3000) { (it * 7).toByte() }, ByteArray(5000) { (it * 13).toByte() })
        served.forEachIndexed { i, bytes -> TestApp.folder.resolve("d${i + 1}.jpg").toFile().writeBytes(bytes) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Registers the activity as the current one before the parse starts.
        AppContextHolder.trackActivity(activity)
        val repository = ServiceLocator.getPostRepository()
        repository.startParse("https://x.com/ann/status/202", ParseTrigger.HOME_CLICK)
        // The job is read right after startParse, so the parse state must already hold it.
        val job = repository.parseStateHolder.value.job!!
        waitFor(30) { !job.isActive }
        val state = activity.viewModel.parseResultState
        assertEquals("Two pictures", state.value?.result?.title)

        MainViewModel.shareVariants(ArrayList(state.value!!.result!!.items.map { it.variant }))
        val dao = DatabaseProvider.postDownloadDao()
        waitFor(30) { dao.getAllWithSavePath().size == 2 }

        // Sorting by URL lines d1 up with served[0] and d2 with served[1].
        val saved = dao.getAllWithSavePath().sortedBy { it.resourceUrl }
        assertEquals(listOf("https://pbs.twimg.com/d1.jpg", "https://pbs.twimg.com/d2.jpg"), saved.map { it.resourceUrl })
        saved.forEachIndexed { i, row ->
            val bytes = activity.contentResolver.openInputStream(Uri.parse(row.savedUri))!!.use { it.readBytes() }
            assertArrayEquals(served[i], bytes)
            assertEquals(served[i].size.toLong(), row.fileSize)
        }
        // the screen takes the last updates before the test ends, so that no Compose work is left pending for the next test
        waitFor(2) { false }
    }
}
