package ui.player

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import app.media.MediaType
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import data.post.PostEntity
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** A saved item of post [id]: its post, its variant (media at [url]) and its file, named as the URL's last part, made at [time]. */
internal fun saveItem(id: String, title: String, type: MediaType, url: String, width: Int, height: Int, time: Long): PostVariantWithPostInfo {
    val dao = PostDownloadDatabase.instance.postDao()
    val page = "https://x.com/ann/status/$id"
    val post = PostEntity(page, time, title, null, "Ann", null, null, null, 0)
    val variant = PostVariantEntity(url, page, null, null, type, width, height, 5000, createdAt = time, videoId = null)
    dao.insertPost(post)
    dao.insertVariant(variant)
    val file = File(RuntimeEnvironment.getApplication().filesDir, url.substringAfterLast('/')).apply { writeBytes(ByteArray(64)) }
    dao.insertSaved("file://" + file.absolutePath, file.length(), variant.resourceUrl)
    return PostVariantWithPostInfo(variant.copy(savedUri = "file://" + file.absolutePath), post)
}

/** Lets real time and the main looper run until [done] holds; else fails with [what] and the screen's [state]. */
internal fun waitFor(what: String, state: () -> String, done: () -> Boolean) {
    for (i in 0 until 300) {
        if (done()) return
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    throw AssertionError("$what; ${state()}")
}

/** The semantics nodes of every compose root in [activity]'s window. */
internal fun semanticsNodes(activity: Activity): List<SemanticsNode> {
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
    return views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
}
