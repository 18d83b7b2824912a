package com.synerix.android.downloader.downloading

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dao.isDownloaded
import app.main.MainViewModel
import app.media.MediaType
import app.services2.ServiceLocator
import com.synerix.android.downloader.app.parent.TestApp
import com.synerix.android.downloader.downloading.data.LoadingState
import com.synerix.android.downloader.downloading.data.LoadingTask
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import data.post.PostVariantEntity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The downloading list: a slowly served download, paused, resumed and deleted from its row; a 404 fails and is retried. */
@RunWith(RobolectricTestRunner::class)
class DownloadingListTest {

    @After
    fun clearRate() {
        System.clearProperty("backend.rate")
    }

    private lateinit var activity: DownloadingActivity

    private fun video(id: String) = PostVariantEntity(
        resourceUrl = "https://video.twimg.com/$id/vid/480x270/a.mp4", originUrl = "https://x.com/ann/status/$id",
        thumbnailUrl = "", parentUrl = null, mediaType = MediaType.VIDEO, width = 480, height = 270,
        durationMs = 8000, videoId = id,
    )

    private fun serve(id: String, size: Int) =
        TestApp.folder.resolve("$id/vid/480x270").toFile().apply { mkdirs() }.resolve("a.mp4").writeBytes(ByteArray(size) { it.toByte() })

    private fun tasks(): List<LoadingTask> = activity.viewModel.tasks.value

    /** Lets real time pass for the download while the screen recomposes, until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("$what; tasks: ${tasks()} service: ${DownloadingHistoryService.downloaderService.getLoadingTaskFlow().value} tracker: ${ServiceLocator.getPostRepository().downloader.statusTracker.itemsFlow.value}")
    }

    private fun task(id: String) = tasks().firstOrNull { it.taskId == video(id).resourceUrl }

    /** Clicks the button [label] of the row of [id] on the screen, or of the bar above the rows. */
    private fun click(id: String?, label: String) {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        val all = views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        // the row: the smallest part of the screen with the task's post link and the button
        val row = all.filter { n -> nodes(n).let { part -> (id == null || part.any { video(id).originUrl in text(it) }) && part.any { label in text(it) } } }
            .minByOrNull { nodes(it).size } ?: throw AssertionError("no '$label' by $id: ${all.flatMap(::text)}")
        val button = nodes(row).first { label in text(it) }
        generateSequence(button) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    private fun cached(id: String) = ServiceLocator.getPostRepository().downloader.statusTracker.itemsFlow.value[video(id).resourceUrl]?.bytesCached ?: 0L

    @Test
    fun theListPausesResumesDeletesAndRetries() {
        System.setProperty("backend.rate", "20000")
        // the list starts empty: the database outlives earlier tests in this JVM
        PostDownloadDatabase.instance.clearAllTables()
        serve("v201", 400_000)
        activity = Robolectric.buildActivity(DownloadingActivity::class.java).setup().get()
        MainViewModel.shareVariants(arrayListOf(video("v201")))

        // served slowly, the download shows in the list while it runs
        waitFor("v201 downloading") { task("v201")?.loadingState == LoadingState.DOWNLOADING && cached("v201") > 0 }
        click("v201", "Pause")
        waitFor("v201 paused") { task("v201")?.loadingState == LoadingState.DOWNLOAD_PAUSED }
        Thread.sleep(500)
        val atPause = cached("v201")
        assertTrue(atPause in 1 until 400_000)

        // resume goes on from what had come in
        click("v201", "Resume")
        waitFor("v201 resumed") { task("v201")?.loadingState == LoadingState.DOWNLOADING && cached("v201") > atPause }
        // and so do pause all and resume all
        click(null, "Pause all")
        waitFor("v201 paused by pause all") { task("v201")?.loadingState == LoadingState.DOWNLOAD_PAUSED }
        click(null, "Resume all")
        waitFor("v201 resumed by resume all") { task("v201")?.loadingState == LoadingState.DOWNLOADING }

        // delete removes the row and the partial download
        click("v201", "Delete")
        waitFor("v201 deleted") { task("v201") == null }
        waitFor("v201's partial download removed: ${partialFiles()}") { partialFiles().isEmpty() }

        // a link the server answers with 404 fails; served now, retry runs it again
        MainViewModel.shareVariants(arrayListOf(video("v202")))
        waitFor("v202 failed") { task("v202")?.loadingState == LoadingState.DOWNLOAD_FAILED }
        serve("v202", 100_000)
        click("v202", "Retry")
        waitFor("v202 retried") { task("v202")?.loadingState == LoadingState.DOWNLOADING && cached("v202") > 0 }
    }

    @Test
    fun aDownloadLeftByAnEarlierRunStartsOnResumeAll() {
        PostDownloadDatabase.instance.clearAllTables()
        serve("v203", 100_000)
        // in the database from an earlier run: not saved, and no download runs for it
        PostDownloadDatabase.instance.postDao().insertVariant(video("v203"))
        activity = Robolectric.buildActivity(DownloadingActivity::class.java).setup().get()
        waitFor("v203 listed") { task("v203") != null }

        click(null, "Resume all")
        waitFor("v203 saved") { PostDownloadDatabase.instance.postDao().isDownloaded(video("v203").resourceUrl) }
    }

    /** What is left on disk of the downloads: the media cache's spans and the download step's files. */
    private fun partialFiles(): List<File> {
        val dir = activity.getExternalFilesDir(null)!!
        return (dir.resolve("download-cache").walk() + dir.resolve("download").walk())
            .filter { it.isFile && (it.name.endsWith(".exo") || it.name.endsWith("_a.mp4")) }.toList()
    }
}
