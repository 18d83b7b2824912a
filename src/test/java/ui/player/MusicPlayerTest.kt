package ui.player

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import app.history.model.PostResource
import app.media.MediaType
import app.sort.option.SortKey
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import com.synerix.android.downloader.scaffold.ui.feature.music.MusicPlayerActivity
import data.post.PostEntity
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import hm.PlayerLauncher
import media.MediaKind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The music player: saved audio rows in, the player's media item and the shown title out; next, previous and the speed picker. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerTest {

    @After
    fun clearDb() {
        PostDownloadDatabase.instance.clearAllTables()
    }

    private lateinit var activity: MusicPlayerActivity

    /** A saved audio item of post [id]: its post, its variant and its file, made [age] ms apart. */
    private fun saveAudio(id: String, title: String, age: Long): PostVariantWithPostInfo {
        val dao = PostDownloadDatabase.instance.postDao()
        val page = "https://x.com/ann/status/$id"
        val post = PostEntity(page, age, title, null, "Ann", null, null, null, 0)
        val variant = PostVariantEntity("https://audio.local/$id.m4a", page, null, null, MediaType.AUDIO, 0, 0, 5000, createdAt = age, videoId = null)
        dao.insertPost(post)
        dao.insertVariant(variant)
        val file = File(RuntimeEnvironment.getApplication().filesDir, "$id.m4a").apply { writeBytes(ByteArray(64)) }
        dao.insertSaved("file://" + file.absolutePath, file.length(), variant.resourceUrl)
        return PostVariantWithPostInfo(variant.copy(savedUri = "file://" + file.absolutePath), post)
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("$what; texts: ${texts()} playing: ${playing()}")
    }

    private fun nodes(): List<SemanticsNode> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        return views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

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
