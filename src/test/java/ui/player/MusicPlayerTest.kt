package ui.player

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.history.model.PostResource
import app.media.MediaType
import app.sort.option.SortKey
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import com.synerix.android.downloader.scaffold.ui.feature.music.MusicPlayerActivity
import hm.PlayerLauncher
import media.MediaKind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The music player: saved audio rows in, the player's media item and the shown title out; next, previous and the speed picker. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerTest {

    @After
    fun clearDb() {
        PostDownloadDatabase.instance.clearAllTables()
    }

    private lateinit var activity: MusicPlayerActivity

    /** A saved audio item of post [id], made at [age]. */
    private fun saveAudio(id: String, title: String, age: Long) = saveItem(id, title, MediaType.AUDIO, "https://audio.local/$id.m4a", 0, 0, age)

    private fun waitFor(what: String, done: () -> Boolean) = waitFor(what, { "texts: ${texts()} playing: ${playing()}" }, done)

    private fun nodes() = semanticsNodes(activity)

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts() = nodes().flatMap(::text)

    private fun click(n: SemanticsNode) {
        generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    private fun player() = activity.viewModel.playStateSource.runningPlayer

    private fun playing() = player()?.currentMediaItem?.mediaId

    @Test
    fun aSavedSongPlaysAndTheControlsActOnThePlayer() {
        val first = saveAudio("301", "First song", 2000)
        val second = saveAudio("302", "Second song", 1000)
        // the history's tap: from an activity of the app
        val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        PlayerLauncher.open(context, PostResource(listOf(first)), "history", MediaKind.AUDIO, SortKey.DownloadTime, false)
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(MusicPlayerActivity::class.java.name, intent.component?.className)
        activity = Robolectric.buildActivity(MusicPlayerActivity::class.java, intent).setup().get()

        waitFor("the first song in the player") { playing() == first.resourceUrl() && "First song" in texts() }
        assertEquals(first.getUri(), player()!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // newest first: next is the second song, previous goes back
        activity.viewModel.skipBy(1)
        waitFor("the next song") { playing() == second.resourceUrl() && "Second song" in texts() }
        activity.viewModel.skipBy(-1)
        waitFor("the previous song") { playing() == first.resourceUrl() && "First song" in texts() }

        // the speed icon (the first control of the row under play/pause) opens the picker
        // clicks closer together than the controls' debounce are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val clickable = nodes().filter { SemanticsActions.OnClick in it.config }
        click(clickable[4])
        waitFor("the speed picker") { "2.0x" in texts() }
        click(nodes().first { "2.0x" in text(it) })
        waitFor("speed 2 on the player") { player()!!.playbackParameters.speed == 2.0f }

        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
