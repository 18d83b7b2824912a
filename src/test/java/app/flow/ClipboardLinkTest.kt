/*
 * Tests, under Robolectric, the check the main screen makes on the clipboard when it resumes. Each
 * test puts text on the clipboard with copy and builds MainActivity, either directly or from the
 * intent ShareLandingActivity forwards. It then pumps the main looper with runFor and reads the
 * outcome from the repository's lastParseFrom and parseStateHolder. The tests clear lastParseFrom
 * themselves before acting instead of relying on a fresh repository. Links end in System.nanoTime,
 * so each run copies a link that no earlier parse has stored as lastClipboardUrl.
 */
package app.flow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import app.parse.ParseTrigger
import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.ui.feature.landing.ShareLandingActivity
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A link on the clipboard when the main screen resumes is parsed once as a copied link; other text
 * is not; a shared link that is also on the clipboard is parsed once, as a share.
 */
@RunWith(RobolectricTestRunner::class)
class ClipboardLinkTest {

    /**
     * A getter, so ServiceLocator is asked again on every use instead of the repository being kept
     * in a field.
     */
    private val repository get() = ServiceLocator.getPostRepository()

    /**
     * Sets a plain-text clip with an empty label; the !! fails the test at once if the
     * ClipboardManager service is missing.
     */
    private fun copy(text: String) =
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData.newPlainText("", text))

    /** Runs the main looper on (its clock too) while the parse thread works, for up to [millis] or until [done]. */
    private fun runFor(millis: Long, done: () -> Boolean = { false }) {
        // left counts down 100 ms per round: runFor(8000) makes at most 80 rounds, and fewer once
        // done returns true.
        var left = millis
        while (left > 0 && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real sleep gives the parse thread time to work, since idleFor only moves the
            // looper's own clock.
            Thread.sleep(20)
            left -= 100
        }
    }

    @Test
    fun aCopiedLinkIsParsedOnceWhenTheMainScreenResumes() {
        val link = "https://x.com/clip/status/${System.nanoTime()}"
        repository.lastParseFrom = null
        copy(link)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Returns as soon as any parse has recorded its trigger, or after 8000 ms of looper time.
        runFor(8000) { repository.lastParseFrom != null }

        assertEquals(ParseTrigger.COPY_LINK, repository.lastParseFrom)
        assertEquals(link, activity.viewModel.inputUrl.value)
        assertEquals(link, repository.parseStateHolder.value.lastClipboardUrl)

        // Coming back with the same link on the clipboard starts no second parse.
        val job = repository.parseStateHolder.value.job
        // The first parse is cancelled and lastParseFrom cleared, so any second parse would show
        // up as a new job object or a new trigger.
        job?.cancel()
        repository.lastParseFrom = null
        // Pausing and resuming reruns the resume check with the clipboard still holding the link
        // already stored as lastClipboardUrl.
        controller.pause().resume()
        runFor(3000)
        assertSame(job, repository.parseStateHolder.value.job)
        assertNull(repository.lastParseFrom)
    }

    @Test
    fun textThatIsNoLinkIsNotParsed() {
        repository.lastParseFrom = null
        // The existing job may be null or left from an earlier test; the same reference afterwards
        // means no parse started.
        val job = repository.parseStateHolder.value.job
        copy("no link here")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runFor(4000)

        assertSame(job, repository.parseStateHolder.value.job)
        assertNull(repository.lastParseFrom)
        // The input field stays empty, so the text was not taken as a link either.
        assertEquals("", activity.viewModel.inputUrl.value)
    }

    @Test
    fun aSharedLinkOnTheClipboardTooIsParsedOnce() {
        val link = "https://x.com/share/status/${System.nanoTime()}"
        repository.lastParseFrom = null
        copy(link)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        val landing = Robolectric.buildActivity(ShareLandingActivity::class.java, send).setup().get()
        // The landing screen is expected to start MainActivity; its intent is read back here and
        // used to build the main screen.
        val forwarded = shadowOf(landing).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component?.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, forwarded).setup().get()
        runFor(8000) { repository.lastParseFrom != null }
        // SHARE, not COPY_LINK, even though the same link is also on the clipboard.
        assertEquals(ParseTrigger.SHARE, repository.lastParseFrom)
        assertEquals(link, activity.viewModel.inputUrl.value)

        val job = repository.parseStateHolder.value.job
        job?.cancel()
        repository.lastParseFrom = null
        // No pause and resume here: this only waits another 3000 ms for a late clipboard parse.
        runFor(3000)
        assertSame(job, repository.parseStateHolder.value.job)
        assertNull(repository.lastParseFrom)
    }
}
