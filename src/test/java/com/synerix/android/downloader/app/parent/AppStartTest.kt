/*
 * Checks the state the application's start leaves behind, then reaches a private ad-list parser
 * and the image loader through the running App. Robolectric runs App.onCreate before each test, so
 * the first test only reads what that start set and then runs onCreate a second time itself. The
 * launch counters live in LocalePrefs, which keeps values from earlier starts in the same run.
 */
package com.synerix.android.downloader.app.parent

import android.content.Context
import app.batch.BatchHolder
import app.config2.RemoteConfigHolder
import app.services2.ServiceLocator
import app.state.FamilyAdManager
import app.util3.LocalePrefs
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import td.VoAdArea
import java.awt.image.BufferedImage
import java.nio.file.Files
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * The application Robolectric built for this test; the cast fails unless it is an App.
     */
    private val app: App = RuntimeEnvironment.getApplication() as App

    @Test
    fun startWiresTheLocatorAndCountsTheLaunch() {
        // These four checks pass only if the start has already run before the test body.
        assertSame(app, ServiceLocator.application)
        assertTrue(RemoteConfigHolder.initialized)
        assertTrue(BatchHolder.isInitialized)
        assertEquals(true, FamilyAdManager.loaded.value)
        // the prefs object outlives one test's application, so earlier starts may be counted too
        val launches = LocalePrefs.getInt("start_up_times")
        assertTrue(launches >= 1)
        assertTrue(LocalePrefs.getLong("user_first_startup_time", 0L) > 0L)
        // The first start of a day writes exactly one entry into this JSON array.
        assertEquals(1, JSONArray(LocalePrefs.getString("START_RECORD_LIST")).length())

        // a second start on the same day counts the launch but adds no start record
        app.onCreate()
        // The counter grows by exactly one for each onCreate, while the record list stays at one
        // entry.
        assertEquals(launches + 1, LocalePrefs.getInt("start_up_times"))
        assertEquals(1, JSONArray(LocalePrefs.getString("START_RECORD_LIST")).length())
    }

    /**
     * parseAdList is private, so it is found by its (String, String, Context) signature and made
     * accessible; the area key is fixed to "ad_icon_home_recently".
     */
    private fun parseAdList(json: String): VoAdArea? =
        App::class.java.getDeclaredMethod("parseAdList", String::class.java, String::class.java, Context::class.java)
            .apply { isAccessible = true }
            .invoke(app, json, "ad_icon_home_recently", app) as VoAdArea?

    @Test
    fun adListKeepsTheIntervalAndDropsEntriesWithoutAnId() {
        // Of the three entries only the object carrying an adId is kept; an object with no adId
        // and a bare string are dropped.
        val area = parseAdList("""{"interval":3,"adInfo":[{"adId":"a1","name":"One"},{"name":"no id"},"not an object"]}""")
        assertNotNull(area)
        assertEquals(3, area!!.interval)
        assertEquals(listOf("a1"), area.list.map { it.adId })
        // Input that is not JSON gives null rather than an exception.
        assertNull(parseAdList("not json"))
    }

    @Test
    fun imageLoaderFetchesAPictureFromTheServer() {
        // a picture's address on its site, new to the loader's disk cache (it outlives the run); the
        // server setting sends it to the local back end
        val name = "cover-${System.nanoTime()}.png"
        val picture = TestApp.folder.resolve("media/$name")
        Files.createDirectories(picture.parent)
        // A 4x3 PNG, so the width check below can tell that the real picture was decoded.
        ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", picture.toFile())
        val request = ImageRequest.Builder(app).data("https://pbs.twimg.com/media/$name").build()
        val result = runBlocking { SingletonImageLoader.get(app).execute(request) }
        // The result's text is the failure message, which shows an error result's cause.
        assertTrue(result.toString(), result is SuccessResult)
        assertEquals(4, (result as SuccessResult).image.width)
    }
}
