package com.android.now.batch.ui

import android.net.Uri
import android.os.Looper
import app.batch2.PhotoRepository
import app.database.DatabaseProvider
import app.download.state.DownloadItem
import app.galdelix.ClickAction
import app.galdelix.RewardAdClickEvent
import app.galdelix.SelectionMode
import com.android.now.appcontext.AppContextHolder
import com.android.now.batch.fb.data.UserInfoDatabase
import com.synerix.android.downloader.app.parent.TestApp
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import lanrimex.twitter.videoindir.savegif.twdown.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/**
 * The batch download screen on the served example profile (examples/profile: five photos, two
 * videos): a profile link is added, its items are listed and the chosen ones downloaded; a link
 * that is no link and the same profile twice are refused; an unpaid user downloads one item at a
 * time until the rewarded ad lifts the limit for the selection.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BatchJobTest {
    private val link = "https://www.facebook.com/ann"

    private fun waitFor(what: String, seconds: Int = 30, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Lets the screen and the downloads take their last updates, so that no work is left pending for the next test. */
    private fun settle(seconds: Int) {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    @Before
    fun serveProfile() {
        File("../examples/profile").absoluteFile.normalize().copyRecursively(TestApp.folder.toFile(), overwrite = true)
        PhotoRepository.profileCache.clear()
        PhotoRepository.userCache.clear()
        // rows an earlier test left
        PostDownloadDatabase.instance.clearAllTables()
    }

    /** Room refuses the main thread: [block] runs on another one. */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    @After
    fun clear() {
        offMain { UserInfoDatabase.lazyDatabase.clearAllTables() }
        PostDownloadDatabase.instance.clearAllTables()
    }

    private fun start(): BatchDownloadActivity {
        val activity = Robolectric.buildActivity(BatchDownloadActivity::class.java).setup().get()
        AppContextHolder.trackActivity(activity)
        return activity
    }

    private fun addAnn(activity: BatchDownloadActivity) {
        activity.viewModel.addProfile(link, "1")
        waitFor("the profile") { activity.viewModel.profiles.value.isNotEmpty() }
    }

    /**
     * Shows the profile's page [tab] (0 videos, 1 photos) as the screen does when a profile and a tab
     * are chosen (BatchUserList), without waiting for the screen's next frame.
     */
    private fun show(activity: BatchDownloadActivity, tab: Int) {
        activity.viewModel.selectedTab.value = tab
        activity.viewModel.showProfilePage(activity.viewModel.profiles.value.first(), tab)
    }

    private fun listed(activity: BatchDownloadActivity, count: Int, type: String): List<DownloadItem> {
        waitFor("$count items of type $type") {
            activity.viewModel.photoSyncManager?.items?.value?.let { items -> items.size == count && items.all { it.type == type } } == true
        }
        return activity.viewModel.photoSyncManager!!.items.value
    }

    @Test
    fun profileItemsAreListedAndTheChosenOneDownloaded() {
        val activity = start()
        addAnn(activity)
        val profile = activity.viewModel.profiles.value.single()
        assertEquals("ann", profile.userName)
        assertEquals("100001", profile.userId)
        // stored in batch_user_info (a page load stores the profile again, under a new row id)
        assertEquals(setOf(link), offMain { UserInfoDatabase.getUserInfoDao().loadItems() }.map { (it as app.download.state.UserInfo).userProfileUrl }.toSet())
        assertEquals(activity.getString(R.string.batch_add_new_profile_success), ShadowToast.getTextOfLatestToast())

        // the first tab lists the two videos, the second the five photos (three from the page, two more from the next query)
        show(activity, 0)
        assertEquals(listOf("video1", "video2"), listed(activity, 2, "video").map { it.id })
        show(activity, 1)
        val photos = listed(activity, 5, "image")
        assertEquals(listOf("photo1", "photo2", "photo3", "photo4", "photo5"), photos.map { it.id })

        activity.onBatchAction(photos[2])
        assertEquals(1, activity.viewModel.selectedCount.value)
        activity.onBatchAction(ClickAction)
        val dao = DatabaseProvider.postDownloadDao()
        waitFor("the chosen photo saved") { dao.getAllWithSavePath().isNotEmpty() }
        val row = dao.getAllWithSavePath().single()
        assertTrue(row.resourceUrl, row.resourceUrl.endsWith("/media/ann/p3.jpg"))
        val served = TestApp.folder.resolve("media/ann/p3.jpg").toFile().readBytes()
        assertArrayEquals(served, activity.contentResolver.openInputStream(Uri.parse(row.savedUri))!!.use { it.readBytes() })
        assertNull(activity.viewModel.selectionState.value)
        settle(2)
    }

    @Test
    fun noLinkAndTheSameProfileTwiceAreRefused() {
        val activity = start()
        activity.viewModel.addProfile("facebook ann", "1")
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.batch_add_new_profile_valid_url), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.viewModel.profiles.value.isEmpty())

        addAnn(activity)
        ShadowToast.reset()
        activity.viewModel.addProfile(link, "1")
        waitFor("the second refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.batch_add_new_profile_already), ShadowToast.getTextOfLatestToast())
        assertEquals(1, activity.viewModel.profiles.value.size)
        settle(2)
    }

    /** A photos page of the GraphQL answer: [ids] (their media are ann's p1), then where the next page starts. */
    private fun photosPage(ids: List<String>, endCursor: String, hasNext: Boolean): String = ids.joinToString(
        ",",
        "{\"data\":{\"node\":{\"pageItems\":{\"edges\":[",
        "],\"page_info\":{\"end_cursor\":\"$endCursor\",\"has_next_page\":$hasNext}}}}}",
    ) { id ->
        "{\"node\":{\"node\":{\"id\":\"$id\",\"viewer_image\":{\"uri\":\"https://scontent.fbcdn.net/media/ann/p1.jpg\"}}," +
            "\"image\":{\"uri\":\"https://scontent.fbcdn.net/media/ann/p1_s.jpg\"},\"url\":\"https://www.facebook.com/photo/?fbid=$id\"}}"
    }

    @Test
    fun theNextPhotosPageIsAppended() {
        // The photos query answers by its cursor: after the page's three photos two more and a next page,
        // after those one more and no next page.
        val graphql = TestApp.folder.resolve("api/graphql").toFile()
        graphql.resolve("8889183631149820").delete()
        graphql.resolve("cursor-3").writeText(photosPage(listOf("photo4", "photo5"), "cursor-5", true))
        graphql.resolve("cursor-5").writeText(photosPage(listOf("photo6"), "cursor-6", false))
        val activity = start()
        addAnn(activity)
        show(activity, 1)
        listed(activity, 5, "image")
        assertEquals(true, activity.viewModel.photoSyncManager!!.parseStatus.value!!.pageInfo.hasNextPage)
        // what the grid asks for when its loading footer comes into view: the next page of nine
        activity.viewModel.photoSyncManager!!.loadNextPage()
        val photos = listed(activity, 6, "image")
        assertEquals(listOf("photo1", "photo2", "photo3", "photo4", "photo5", "photo6"), photos.map { it.id })
        assertEquals(false, activity.viewModel.photoSyncManager!!.parseStatus.value!!.pageInfo.hasNextPage)
        val asked = TestApp.folder.resolve("posted/api/graphql").toFile().listFiles()!!.map { Uri.decode(it.readText()) }
        assertTrue(asked.toString(), asked.any { it.contains("\"count\":9,\"cursor\":\"cursor-5\"") })
        settle(2)
        graphql.resolve("cursor-3").delete()
        graphql.resolve("cursor-5").delete()
        TestApp.folder.resolve("posted").toFile().deleteRecursively()
    }

    @Test
    fun aPhotosPageItsPatternCutsShortStillLoadsTheNextPhotos() {
        // written without the spaces between closing braces, the page's photos JSON is cut at the first "}}"
        val page = TestApp.folder.resolve("ann/photos").toFile()
        page.writeText(page.readText().replace("} }", "}}"))
        val activity = start()
        addAnn(activity)
        show(activity, 1)
        assertEquals(listOf("photo4", "photo5"), listed(activity, 2, "image").map { it.id })
        settle(2)
    }

    @Test
    fun anUnpaidUserDownloadsOneAtATimeUntilTheRewardedAd() {
        val activity = start()
        addAnn(activity)
        show(activity, 1)
        val photos = listed(activity, 5, "image")
        activity.onBatchAction(photos[0])
        activity.onBatchAction(photos[1])
        activity.onBatchAction(ClickAction)
        // two chosen: the limit dialog comes up and nothing is downloaded
        assertEquals(SelectionMode.SelectedBelow9, activity.viewModel.selectionState.value)
        val dao = DatabaseProvider.postDownloadDao()
        settle(2)
        assertEquals(0, dao.getAllWithSavePath().size)

        // the rewarded (placeholder) ad lifts the limit for this selection
        activity.onLimitEvent(RewardAdClickEvent)
        waitFor("both photos saved") { dao.getAllWithSavePath().size == 2 }
        assertEquals(listOf("p1.jpg", "p2.jpg"), dao.getAllWithSavePath().map { it.resourceUrl.substringAfterLast('/') }.sorted())
        assertNull(activity.viewModel.selectionState.value)
        settle(2)
    }
}
