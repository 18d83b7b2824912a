package com.synerix.android.downloader.scaffold.ui.feature.history

import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.MediaColumns
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.content.ClipboardManager
import android.content.Intent
import app.analytics.PlayerAnalyticsTracker
import app.database.DatabaseProvider
import app.download.ui2.PatternCheckCoroutine
import app.download.ui2.onPatternDrawn
import app.download.ui2.shareHistoryItem
import app.prefs.AppSettings
import app.services2.ServiceLocator
import data.post.PostEntity
import app.download.ui2.TabItemsCombiner
import app.batch3.ResourceBadge
import app.state.FamilyAdManager
import td.VoAdArea
import td.VoAdItem
import app.history.model.PostResource
import app.main.MainViewModel
import app.media.MediaType
import app.sort.option.SortKey
import com.synerix.android.downloader.app.parent.App
import com.synerix.android.downloader.app.parent.TestApp
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets real time and the main looper run until [done] holds; else fails with [what]. */
internal fun waitFor(what: String, done: () -> Boolean) {
    for (i in 0 until 300) {
        if (done()) return
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    throw AssertionError(what)
}

/** The download history: saved rows and files in, the tabs' lists out; sort, tabs, rename and delete. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {

    private fun variant(url: String, type: MediaType, createdAt: Long = 0, size: Long = 0) = PostVariantEntity(
        resourceUrl = url, originUrl = "https://x.com/ann/status/301", thumbnailUrl = "", parentUrl = null, mediaType = type,
        width = 8, height = 6, durationMs = 0, videoId = null, fileSize = size, createdAt = createdAt,
    )

    private fun texts(activity: android.app.Activity): List<String> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        return views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun displayName(activity: HistoryActivity, savedUri: String?): String? =
        activity.contentResolver.query(Uri.parse(savedUri), arrayOf(MediaColumns.DISPLAY_NAME), null, null, null)!!
            .use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun savedDownloadsShowInTheirTabsAndTheActionsChangeThem() {
        PostDownloadDatabase.instance.clearAllTables()
        runBlocking { AppSettings.putSetting("") }
        val video = variant("https://video.twimg.com/h301/vid/480x270/a.mp4", MediaType.VIDEO)
        val image = variant("https://pbs.twimg.com/h301.jpg", MediaType.PHOTO)
        TestApp.folder.resolve("h301/vid/480x270").toFile().apply { mkdirs() }.resolve("a.mp4").writeBytes(ByteArray(4000) { it.toByte() })
        TestApp.folder.resolve("h301.jpg").toFile().writeBytes(ByteArray(3000) { (it * 3).toByte() })
        // through the download path: files saved to the device's Downloads, rows in post_download
        MainViewModel.shareVariants(arrayListOf(video, image))
        val dao = DatabaseProvider.postDownloadDao()
        waitFor("both saved") { dao.getAllWithSavePath().size == 2 }
        dao.insertPost(PostEntity("https://x.com/ann/status/301", 0, "Post 301", "Hello from 301", "Ann", null, null, null, 0))

        val screen = Robolectric.buildActivity(HistoryActivity::class.java).setup()
        val activity = screen.get()
        val viewModel = activity.viewModel
        waitFor("the tabs list them") { viewModel.videoItems.value.size == 1 && viewModel.imageItems.value.size == 1 }
        assertEquals(video.resourceUrl, viewModel.videoItems.value.single().key())
        assertEquals(image.resourceUrl, viewModel.imageItems.value.single().key())
        assertTrue(viewModel.musicItems.value.isEmpty())
        assertEquals("opened with no media type, the history starts on its video tab", 0, viewModel.tabIndex.value)
        val shown = texts(activity)
        assertTrue(shown.toString(), listOf("Video", "Image", "Music").all { it in shown })

        // copy text puts the post's text on the clipboard
        ServiceLocator.getPostHelper().onAction(activity, viewModel.videoItems.value.single().items, "history", 2)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("Hello from 301", clipboard!!.primaryClip!!.getItemAt(0).text.toString())

        // share hands the saved file's uri to the system chooser
        val videoUri = dao.findByResourceUrl(video.resourceUrl).savedUri
        shareHistoryItem(activity, PlayerAnalyticsTracker(0), viewModel.videoItems.value.single())
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertEquals(Uri.parse(videoUri), shared)

        // rename to the name the image already has: the media store keeps both, the video gets " (1)"
        val imageUri = dao.findByResourceUrl(image.resourceUrl).savedUri
        val taken = displayName(activity, imageUri)!!
        viewModel.renameTask(viewModel.videoItems.value.single(), taken)
        waitFor("renamed") { displayName(activity, videoUri)?.contains(" (1)") == true }
        assertEquals(taken, displayName(activity, imageUri))

        // move to private: the image leaves the history for the private folder
        viewModel.moveItems(viewModel.imageItems.value, true)
        // (the move updates the row before it deletes the shared file, so the wait takes both)
        waitFor("moved in") { viewModel.imageItems.value.isEmpty() && dao.findByResourceUrl(image.resourceUrl).savedUri!!.contains("private_posts") && displayName(activity, imageUri) == null }

        // the private folder asks for a new pattern, twice; a different second drawing is refused
        val privateScreen = Robolectric.buildActivity(PrivateHistoryActivity::class.java).setup()
        val private = privateScreen.get()
        val unlock = private.unlockViewModel
        waitFor("no pattern stored") { unlock.filterState.value == 0 }
        assertTrue(texts(private).toString(), "Draw an unlock pattern" in texts(private))
        unlock.onPatternDrawn(listOf(0, 1, 2, 5))
        waitFor("confirm asked") { unlock.filterState.value == 1 }
        unlock.onPatternDrawn(listOf(0, 1, 2, 4))
        waitFor("mismatch: ${texts(private)}") { unlock.filterState.value == 2 && "Wrong pattern, try again" in texts(private) }
        // after a mismatch the next drawing starts again
        unlock.onPatternDrawn(listOf(0, 1, 2, 5))
        waitFor("confirm asked again") { unlock.filterState.value == 1 }
        unlock.onPatternDrawn(listOf(0, 1, 2, 5))
        waitFor("set and open") { unlock.filterState.value == 3 && unlock.combinedState.value == "0125" }
        waitFor("the private folder lists the image") { private.historyViewModel.imageItems.value.size == 1 }

        // next time the stored pattern is asked for: a wrong one shows the code's message
        val againScreen = Robolectric.buildActivity(PrivateHistoryActivity::class.java).setup()
        val again = againScreen.get()
        waitFor("verify asked") { again.unlockViewModel.filterState.value == 4 }
        again.unlockViewModel.onPatternDrawn(listOf(3, 4, 5))
        waitFor("refused: ${texts(again)}") { again.unlockViewModel.filterState.value == 2 && "Wrong pattern, try again" in texts(again) }
        again.unlockViewModel.onPatternDrawn(listOf(0, 1, 2, 5))
        waitFor("open") { again.unlockViewModel.filterState.value == 3 }

        // and back out: the image is in the shared Downloads and the history again
        again.historyViewModel.moveItems(again.historyViewModel.imageItems.value, false)
        waitFor("moved out") { viewModel.imageItems.value.size == 1 && again.historyViewModel.imageItems.value.isEmpty() }
        val outUri = dao.findByResourceUrl(image.resourceUrl).savedUri
        assertTrue(outUri!!, outUri.startsWith("content:"))

        // delete of an entry whose file is already gone still removes its row
        activity.contentResolver.delete(Uri.parse(outUri), null, null)
        viewModel.deleteTask(viewModel.imageItems.value, true)
        waitFor("image row deleted") { dao.findByResourceUrl(image.resourceUrl) == null && viewModel.imageItems.value.isEmpty() }

        // delete removes the video's row and its file
        viewModel.deleteTask(viewModel.videoItems.value, true)
        waitFor("video deleted") { dao.findByResourceUrl(video.resourceUrl) == null && viewModel.videoItems.value.isEmpty() }
        assertEquals(null, displayName(activity, videoUri))
        // the screens take the last updates and close before the test ends, so that no work of theirs is left for the next test
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        listOf(againScreen, privateScreen, screen).forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDownloadDeletedByAnotherAppLosesItsFileInTheHistoryWhenTheAppStops() {
        PostDownloadDatabase.instance.clearAllTables()
        val image = variant("https://pbs.twimg.com/h302.jpg", MediaType.PHOTO)
        TestApp.folder.resolve("h302.jpg").toFile().writeBytes(ByteArray(3000) { it.toByte() })
        MainViewModel.shareVariants(arrayListOf(image))
        val dao = DatabaseProvider.postDownloadDao()
        waitFor("saved") { dao.getAllWithSavePath().size == 1 }
        val screen = Robolectric.buildActivity(HistoryActivity::class.java).setup()
        val viewModel = screen.get().viewModel
        waitFor("listed") { viewModel.imageItems.value.size == 1 }

        // another app deletes the file, then this one goes to the background (the process lifecycle's stop)
        screen.get().contentResolver.delete(Uri.parse(dao.findByResourceUrl(image.resourceUrl).savedUri), null, null)
        (screen.get().application as App).appLifecycleObserver.onStop(ProcessLifecycleOwner.get())
        waitFor("the history shows it without its file") { viewModel.imageItems.value.single().items.single().postVariant.savedUri == null }
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // the next test's media store hands out the same uris
        ServiceLocator.getPostRepository().missingFileUris.value = emptySet()
    }

    @Test
    fun thePatternCheckGivesItsResults() = runBlocking {
        val check = PatternCheckCoroutine()
        assertEquals(0, check.check("", "", "", ""))            // none stored
        assertEquals(0, check.check(null, "", "", "012"))
        assertEquals(1, check.check("", "0125", "", ""))        // a first drawing only
        assertEquals(2, check.check("", "0125", "0124", ""))    // its confirmation differs
        assertEquals(3, check.check("", "0125", "0125", ""))
        assertEquals(4, check.check("0125", "", "", ""))        // stored, nothing drawn yet
        assertEquals(2, check.check("0125", "", "", "345"))     // mismatch
        assertEquals(3, check.check("0125", "", "", "0125"))    // match
    }

    private fun entry(v: PostVariantEntity) = PostResource(listOf(PostVariantWithPostInfo(v, null)))

    @Test
    fun tabsTakeTheirMediaTypesAndSortNewestOrLargestFirst() = runBlocking {
        val old = entry(variant("v-old", MediaType.VIDEO, createdAt = 1, size = 900))
        val new = entry(variant("v-new", MediaType.VIDEO, createdAt = 2, size = 100))
        val photo = entry(variant("p", MediaType.PHOTO))
        val gif = entry(variant("g", MediaType.ANIMATED))
        val all = listOf(old, photo, new, gif)
        // kind 2 is the video tab, 0 the image tab (photos and GIFs), 1 the music tab
        assertEquals(listOf("v-new", "v-old"), TabItemsCombiner(2)(all, emptySet(), SortKey.DownloadTime, "", emptySet()).map { it.key() })
        assertEquals(listOf("v-old", "v-new"), TabItemsCombiner(2)(all, emptySet(), SortKey.FileSize, "", emptySet()).map { it.key() })
        assertEquals(setOf("p", "g"), TabItemsCombiner(0)(all, emptySet(), SortKey.DownloadTime, "", emptySet()).map { it.key() }.toSet())
        assertTrue(TabItemsCombiner(1)(all, emptySet(), SortKey.DownloadTime, "", emptySet()).isEmpty())
        // a selected key comes out checked
        assertFalse(TabItemsCombiner(2)(all, setOf("v-old"), SortKey.DownloadTime, "", emptySet()).first().checked)
        assertTrue(TabItemsCombiner(2)(all, setOf("v-old"), SortKey.DownloadTime, "", emptySet()).last().checked)
        // with a family ad list, a tab of two or more entries gets the ad as its third row, unless its ad was closed
        val ad = VoAdItem("family_card", "", "market://details?id=com.example.family.card", "app", "Family Card App", "", "Get it", "", 1)
        FamilyAdManager.adAreas["ad_item_download_list"] = VoAdArea(5, "ad_item_download_list", arrayListOf(ad))
        try {
            val more = all + entry(variant("v-third", MediaType.VIDEO, createdAt = 0))
            val videos = TabItemsCombiner(2)(more, emptySet(), SortKey.DownloadTime, "", emptySet())
            assertEquals(listOf("v-new", "v-old", "", "v-third"), videos.map { it.key() })
            assertEquals(ResourceBadge("video", ad), videos[2].badge)
            assertTrue(TabItemsCombiner(2)(more, emptySet(), SortKey.DownloadTime, "", setOf("video")).all { it.badge == null })
            assertTrue(TabItemsCombiner(0)(listOf(photo), emptySet(), SortKey.DownloadTime, "", emptySet()).all { it.badge == null })
        } finally {
            FamilyAdManager.adAreas.remove("ad_item_download_list")
        }
    }
}
