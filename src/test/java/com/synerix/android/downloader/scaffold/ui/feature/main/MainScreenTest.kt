/*
 * Robolectric tests that drive the main screen and the download guide through their Compose
 * semantics trees rather than a Compose test rule. nodes finds the first Compose root in an
 * activity's view tree and flattens its unmerged semantics nodes. labels reads the texts and
 * content descriptions a node shows. click uses both to find the first node with a given label,
 * climbs to a clickable ancestor, runs its click action and then lets the main looper run for one
 * second. The tests check the main screen's labels, navigation to batch download and the guide,
 * pasting and sharing a link, and the toast for a field with no link.
 */
package com.synerix.android.downloader.scaffold.ui.feature.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.text.AnnotatedString
import app.services2.ServiceLocator
import com.android.now.batch.ui.BatchDownloadActivity
import com.synerix.android.downloader.scaffold.ui.feature.guide.DownloadGuideActivity
import com.android.now.appcontext.AppContextHolder
import lanrimex.twitter.videoindir.savegif.twdown.R
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private fun nodes(activity: android.app.Activity): List<SemanticsNode> {
        // Breadth-first over the view tree: each step maps one level to its ViewGroups' children,
        // and the sequence ends when a level is empty; first throws if no view is a Compose root.
        val root = activity.window.decorView.rootView.let { v ->
            generateSequence(listOf(v)) { level -> level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<RootForTest>().first()
        }
        // Goes level by level from the unmerged root, so every text keeps its own node and
        // shallower nodes come first in the list.
        return generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
    }

    private fun labels(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun click(activity: android.app.Activity, label: String) {
        val node = nodes(activity).first { label in labels(it) }
        // The labelled node is often only text inside a button, so the parent chain is searched
        // for the nearest node that has a click action.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // Advances the looper clock by a second, so delayed work the click started, such as
        // navigation, runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theLinkFieldTakesAPastedOrSharedLink() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val all = nodes(activity).flatMap(::labels)
        assertTrue(all.containsAll(listOf("Menu", "Download history", "Private folder", "Membership center", "How to download", "Download")))
        click(activity, "Batch download")
        // nextStartedActivity takes the intent off the shadow's queue, so later checks see only
        // later starts.
        assertEquals(BatchDownloadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", "https://x.com/a/status/1"))
        click(activity, "Paste")
        assertEquals("https://x.com/a/status/1", activity.viewModel.inputUrl.value)
        // Checks the shown field as well as the view model: some node that accepts SetText must
        // hold the pasted link.
        assertTrue(nodes(activity).any { SemanticsActions.SetText in it.config && "https://x.com/a/status/1" in (it.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "") })

        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see https://x.com/b/status/2")
        val second = Robolectric.buildActivity(MainActivity::class.java, shared).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The shared text has words around the link, so only containment is checked.
        assertTrue(second.viewModel.inputUrl.value.contains("https://x.com/b/status/2"))
        // the shared link's parse (at least 10 s) runs out before the test ends, so that no screen work is left pending for the next test
        val job = ServiceLocator.getPostRepository().parseStateHolder.value.job
        // Runs up to 150 rounds of 100 ms of looper time plus a 100 ms real sleep, about 15 s of
        // real time; a null job ends the loop at once, since null?.isActive is not true.
        for (i in 0 until 150) {
            if (job?.isActive != true) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun downloadWithNoLinkInTheFieldShowsTheNoLinkToastAndParsesNothing() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppContextHolder.trackActivity(activity)
        shadowOf(Looper.getMainLooper()).idle()
        nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("see my post"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("see my post", activity.viewModel.inputUrl.value)
        // Taken before the click; assertSame below proves the click started no new parse job.
        val job = ServiceLocator.getPostRepository().parseStateHolder.value.job

        click(activity, "Download")
        // a styled toast carries its own text view, a plain one its text
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        assertEquals(1, toasts.size)
        assertEquals(activity.getString(R.string.no_url_detected), (toasts[0].view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast())
        assertSame(job, ServiceLocator.getPostRepository().parseStateHolder.value.job)
    }

    @Test
    fun howToDownloadPagesThroughTheGuideAndItsCloseIconEndsIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        click(main, "How to download")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(DownloadGuideActivity::class.java.name, started.component?.className)
        // Built from the started intent itself, so the guide gets the extras the main screen put
        // on it.
        val guide = Robolectric.buildActivity(DownloadGuideActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nodes(guide).flatMap(::labels).containsAll(listOf("How to download", "1")))
        click(guide, "Next")
        assertTrue("2" in nodes(guide).flatMap(::labels))
        click(guide, "Back")
        assertTrue(guide.isFinishing)
    }
}
