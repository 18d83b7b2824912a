/*
 * Each test saves rows through saveItem, then open() fires PlayerLauncher from a plain activity
 * and replays the captured intent into MediaPlayerActivity. The tests then poll with waitFor until
 * the running player's current media id and the texts of the compose semantics tree match the
 * expected item. Paging is driven by invoking the pager's accessibility actions. Each test
 * finishes the activity and idles the main looper itself, and the tables are emptied afterwards.
 */
package ui.player

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.history.model.PostResource
import app.media.MediaType
import app.sort.option.SortKey
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import com.synerix.android.downloader.scaffold.ui.feature.player.MediaPlayerActivity
import data.post.PostVariantWithPostInfo
import hm.PlayerLauncher
import media.MediaKind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.media3.common.PlaybackException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The media player: saved rows in, the player's media item and the shown title out; paging to the next and previous item. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerTest {

    /**
     * Empties every table after each test, so the rows saved by one test cannot add pages to the
     * next test's list.
     */
    @After
    fun clearDb() {
        PostDownloadDatabase.instance.clearAllTables()
    }

    private lateinit var activity: MediaPlayerActivity

    /** A saved item of post [id], made at [time]. */
    private fun save(id: String, title: String, type: MediaType, time: Long) =
        saveItem(id, title, type, "https://media.local/$id." + (if (type == MediaType.VIDEO) "mp4" else "jpg"), 480, 270, time)

    /**
     * The state lambda puts the visible texts and the playing media id into the timeout message,
     * so a failed wait shows what the screen had instead.
     */
    private fun waitFor(what: String, done: () -> Boolean) = waitFor(what, { "texts: ${texts()} playing: ${playing()}" }, done)

    private fun nodes() = semanticsNodes(activity)

    /**
     * Reads the Text property of every unmerged node; nodes without text give an empty list
     * through orEmpty and add nothing.
     */
    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Null while no player runs or it has no current item; tests compare it with the item's
     * resourceUrl(), not its file URI.
     */
    private fun playing() = activity.viewModel.playStateSource.runningPlayer?.currentMediaItem?.mediaId

    private fun open(item: PostVariantWithPostInfo, kind: MediaKind) {
        // the history's tap: from an activity of the app
        val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The launcher is handed a one-item resource with the history source, the download-time
        // sort and false; the player then builds its list from the saved rows.
        PlayerLauncher.open(context, PostResource(listOf(item)), "history", kind, SortKey.DownloadTime, false)
        // The intent the launcher started is taken from the shadow and checked to target
        // MediaPlayerActivity before being replayed.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(MediaPlayerActivity::class.java.name, intent.component?.className)
        // Building the player activity with that intent stands in for the system starting it.
        activity = Robolectric.buildActivity(MediaPlayerActivity::class.java, intent).setup().get()
    }

    private fun page(action: androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<() -> Boolean>>) {
        // Invokes the action of the first node that carries it; first throws
        // NoSuchElementException if no node offers the action.
        nodes().first { action in it.config }.config[action].action!!()
    }

    @Test
    fun aSavedVideoPlaysAndThePagerMovesThroughTheItems() {
        // Download times 2000 and 1000 put the newer video ahead of the older one in the
        // time-sorted list.
        val newer = save("401", "Newer video", MediaType.VIDEO, 2000)
        val older = save("402", "Older video", MediaType.VIDEO, 1000)
        // The photo is the newest row at 3000; the paging below only steps between the two videos.
        save("403", "A photo", MediaType.PHOTO, 3000)
        open(older, MediaKind.VIDEO)

        // Both the player's item and the shown title must agree before the test goes on.
        waitFor("the opened video in the player") { playing() == older.resourceUrl() && "Older video" in texts() }
        // The player is fed the item's getUri(), while its media id is resourceUrl(); both are
        // checked.
        assertEquals(older.getUri(), activity.viewModel.playStateSource.runningPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // newest first: the opened item is the second page; previous is the newer video, next goes back
        page(SemanticsActions.PageLeft)
        waitFor("the previous video") { playing() == newer.resourceUrl() && "Newer video" in texts() }
        page(SemanticsActions.PageRight)
        waitFor("the next video") { playing() == older.resourceUrl() && "Older video" in texts() }

        // Finishing and then idling the main looper runs the queued teardown before the test
        // returns.
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSavedVideoWhoseFileWasDeletedGivesThePlayersErrorAndTheScreenStays() {
        val video = save("601", "Gone video", MediaType.VIDEO, 1000)
        // The row keeps its file URI, but the file behind it is gone before the player opens it.
        File(android.net.Uri.parse(video.getUri()).path!!).delete()
        open(video, MediaKind.VIDEO)
        waitFor("the player's error") { activity.viewModel.playStateSource.runningPlayer?.playerError != null }
        // Media3 reports the missing local file as ERROR_CODE_IO_FILE_NOT_FOUND rather than a
        // generic IO error.
        assertEquals(PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND, activity.viewModel.playStateSource.runningPlayer!!.playerError!!.errorCode)
        // After the error the failed item stays current and its title stays on screen.
        assertEquals(video.resourceUrl(), playing())
        assertTrue("Gone video" in texts())
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSavedImageIsShownWithoutThePlayer() {
        val photo = save("501", "A photo", MediaType.PHOTO, 1000)
        // The photo is opened with the video kind, yet no player is created for it.
        open(photo, MediaKind.VIDEO)
        waitFor("the photo's title") { "A photo" in texts() }
        assertNull(activity.viewModel.playStateSource.runningPlayer)
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
