/*
 * Robolectric test of the post DAO on PostDownloadDatabase.instance, run inside runBlocking. It
 * inserts one post with two variants, then a saved record for one variant, and checks the result
 * through isDownloaded, the history flow and findByResourceUrl.
 */
package downloads.dao

import app.dao.isDownloaded
import app.media.MediaType
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import data.post.PostEntity
import data.post.PostVariantEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostDownloadDaoTest {

    @Test
    fun savedVariantsShowInHistoryWithTheirPostAndCountAsDownloaded() = runBlocking {
        val dao = PostDownloadDatabase.instance.postDao()
        val page = "https://x.com/ann/status/1"
        dao.insertPost(PostEntity(page, 10, "t", null, "Ann", null, null, null, 3))
        dao.insertVariant(PostVariantEntity("https://v/a.gif", page, null, null, MediaType.ANIMATED, 320, 240, 0, createdAt = 5, videoId = null))
        dao.insertVariant(PostVariantEntity("https://v/b.mp4", page, null, null, MediaType.VIDEO, 1280, 720, 9000, createdAt = 7, videoId = null))
        // Variants alone do not make the post count as downloaded; a saved record is needed.
        assertFalse(dao.isDownloaded(page))

        dao.insertSaved("content://saved/a", 1234, "https://v/a.gif")

        assertTrue(dao.isDownloaded(page))
        assertTrue(dao.isDownloaded("https://v/a.gif"))
        assertFalse(dao.isDownloaded("https://v/b.mp4"))
        val history = dao.observeVariantsWithPost().first()
        // b (createdAt 7) is listed before a (createdAt 5).
        assertEquals(listOf("https://v/b.mp4", "https://v/a.gif"), history.map { it.resourceUrl() })
        assertEquals("Ann", history[1].post?.author)
        // The animated variant is also reported as a photo.
        assertTrue(history[1].postVariant.isAnimated && history[1].postVariant.isPhoto)
        assertEquals(1234L, dao.findByResourceUrl("https://v/a.gif")?.fileSize)

        dao.updateSavedUri("https://v/a.gif", null)
        // With its uri cleared, the saved record no longer marks the post as downloaded, though
        // both resource urls are still observed.
        assertFalse(dao.isDownloaded(page))
        assertEquals(2, dao.observeResourceUrls().first().size)
    }
}
