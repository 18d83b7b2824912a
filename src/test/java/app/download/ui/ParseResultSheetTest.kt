/*
 * Opens the main screen, publishes a detection result in the post repository and reads the Compose
 * semantics of every window to check the parse-result sheet. The sheet lives in its own window, so
 * the tree is gathered from all window roots, not just the activity's. The test then clicks Close
 * and checks that the detection is cleared and the sheet is gone.
 */
package app.download.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.detect.DetectResult
import app.detect.VariantEntry
import app.media.MediaType
import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import data.post.PostVariantEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ParseResultSheetTest {

    /** Texts and content descriptions of every Compose node in the app's windows (the sheet has its own). */
    private fun nodes(): List<SemanticsNode> {
        // Walks the view tree depth-first, putting each view before its children, so every
        // ComposeView in a window is reached.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        // Each Compose host implements RootForTest, and its unmerged root keeps every node
        // separate, so texts are not folded into their parents.
        return WindowManagerGlobal.getInstance().windowViews.flatMap(::views).filterIsInstance<RootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * A node's labels are its text runs followed by its content descriptions, so icons without
     * text can still be found by their description.
     */
    private fun labels(n: SemanticsNode) =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun labels(): List<String> = nodes().flatMap(::labels)

    /**
     * Width is derived from height at 16:9, so 720 gives 1280. The 75,000 ms duration is what the
     * sheet shows as "01:15".
     */
    private fun video(url: String, height: Int, size: Long) = PostVariantEntity(
        resourceUrl = url, originUrl = "https://x.com/a/status/1", thumbnailUrl = "", parentUrl = null,
        mediaType = MediaType.VIDEO, width = height * 16 / 9, height = height, durationMs = 75_000,
        fileSize = size, videoId = "v1",
    )

    @Test
    fun aParsedVideoInTwoResolutionsShowsInTheSheet() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val repository = ServiceLocator.getPostRepository()
        // What PostDownloadManager.detectPost publishes for a post with several variants.
        val result = DetectResult(
            "A post with a video", DetectResult.Author("Ann", ""),
            listOf(VariantEntry(video("https://video.local/v1/720.mp4", 720, 2_097_152)), VariantEntry(video("https://video.local/v1/360.mp4", 360, 524_288))),
        )
        // Marking the 720p URL as pending is what the "Download … (1)" label below counts.
        repository.pendingKeys.value = setOf("https://video.local/v1/720.mp4")
        repository.detectResult.value = result

        var shown = labels()
        // Up to 50 rounds of 100 ms of real time plus 100 ms of looper time, about 5 s, wait for
        // the title to show up.
        for (i in 0 until 50) {
            if ("A post with a video" in shown) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = labels()
        }
        // The sizes are shown on a 1024 scale: 2,097,152 bytes is "2.0 MB" and 524,288 bytes is
        // "512.0 KB". The 720P variant is labelled HD and the 360P variant SD.
        assertTrue(shown.toString(), shown.containsAll(listOf("A post with a video", "Ann", "01:15", "720P", "HD", "2.0 MB", "360P", "SD", "512.0 KB", "Download options", "Close")))
        assertTrue(shown.toString(), shown.any { it.startsWith("Download") && it.endsWith("(1)") })

        // Close clears the detection, and the sheet goes.
        nodes().first { "Close" in labels(it) }.let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!()
        // One second of looper time lets the click's state change and the sheet's removal run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(repository.detectResult.value)
        assertFalse("A post with a video" in labels())
    }
}
