package app.parser

import android.os.Looper
import android.widget.TextView
import app.parse.ParseTrigger
import app.services2.ServiceLocator
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.app.parent.TestApp
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A link typed into the home field, parsed by the app's parsers from the post files the local server serves. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ParseJobTest {

    private fun post(id: String, media: String) {
        val dir = TestApp.folder.resolve("i/api/graphql/0hWvDhmW8YQ-S_ib3azIrw/TweetResultByRestId").toFile().apply { mkdirs() }
        dir.resolve(id).writeText(
            """{"data":{"tweetResult":{"result":{"core":{"user_results":{"result":{"legacy":{"name":"Ann"}}}},
               "legacy":{"full_text":"Post $id","extended_entities":{"media":[$media]}}}}}}"""
        )
    }

    /** Parses [url] and idles until its job has ended and [shown] holds (the state reaches the screen through flows). */
    private fun parse(url: String, shown: () -> Boolean = { true }) {
        val repository = ServiceLocator.getPostRepository()
        repository.startParse(url, ParseTrigger.HOME_CLICK)
        val job = repository.parseStateHolder.value.job!!
        val end = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while ((job.isActive || !shown()) && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the toasts shown; the app's own show theirs in a view of their own. */
    private fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { (it.view as? TextView)?.text?.toString() }

    @Test
    fun aTypedLinkReachesTheParseResultWithItsMedia() {
        TestApp.folder.resolve("1.1/guest").toFile().mkdirs()
        TestApp.folder.resolve("1.1/guest/activate.json").toFile().writeText("""{"guest_token":"g1"}""")
        post("101", """{"type":"video","media_url_https":"https://pbs.twimg.com/v101.jpg","video_info":{"duration_millis":8000,"variants":[
            {"url":"https://video.twimg.com/v101/pl.m3u8"},{"url":"https://video.twimg.com/v101/vid/480x270/a.mp4"},
            {"url":"https://video.twimg.com/v101/vid/1280x720/a.mp4"}]}}""")
        post("102", """{"type":"photo","media_url_https":"https://pbs.twimg.com/p1.jpg","original_info":{"width":800,"height":600}},
            {"type":"photo","media_url_https":"https://pbs.twimg.com/p2.jpg","original_info":{"width":600,"height":800}}""")
        post("103", "")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // androidx-startup runs AppContextHolder once per JVM, so after an earlier test it tracks no activity of this app
        AppContextHolder.trackActivity(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val state = activity.viewModel.parseResultState

        parse("https://x.com/ann/status/101?s=20") { state.value?.selectedUrls?.size == 1 }
        val video = state.value!!.result!!.items.map { it.variant }
        assertEquals(listOf("https://video.twimg.com/v101/vid/480x270/a.mp4", "https://video.twimg.com/v101/vid/1280x720/a.mp4"), video.map { it.resourceUrl })
        assertEquals(listOf("270P", "720P"), video.map { it.getQualityLabel() })
        assertEquals("Post 101", state.value!!.result!!.title)
        // one resolution of the video is picked beforehand
        assertEquals(1, state.value!!.selectedUrls.size)

        parse("https://twitter.com/ann/status/102") { state.value?.selectedUrls?.size == 2 }
        val photos = state.value!!.result!!.items.map { it.variant }
        assertEquals(listOf("https://pbs.twimg.com/p1.jpg", "https://pbs.twimg.com/p2.jpg"), photos.map { it.resourceUrl })
        assertEquals(setOf("https://pbs.twimg.com/p1.jpg", "https://pbs.twimg.com/p2.jpg"), state.value!!.selectedUrls)

        // a post without media ends in the detection failure's message, and the last result stays
        parse("https://x.com/ann/status/103") { toasts().isNotEmpty() }
        assertEquals(listOf(activity.getString(lanrimex.twitter.videoindir.savegif.twdown.R.string.detect_failed)), toasts())
        assertEquals("Post 102", state.value!!.result!!.title)

        // text that is no post link is not parsed
        assertFalse(ServiceLocator.getPostRepository().postInfoLoader.isTwitterUrl("see my post"))
        parse("see my post")
        assertEquals(1, toasts().size)
        assertEquals("Post 102", state.value!!.result!!.title)
    }
}
