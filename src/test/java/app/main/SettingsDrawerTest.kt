/*
 * Tests the main screen's drawer through Compose semantics without a Compose test rule. nodes
 * walks each shown window's view tree down to its Compose roots and flattens their unmerged
 * semantics trees. click finds a labelled node and invokes the nearest OnClick found up its
 * parents. idle advances the main looper with real sleeps between steps. Each test checks its
 * results in a different place: the theme stored in the history store, pixels drawn from the decor
 * view, the view model's cache size text and the files under cacheDir, or the app locale. Native
 * graphics mode makes the decor view's drawing produce real colours.
 */
package app.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.WindowManagerGlobal
import language.appLocale
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.darktheme.DarkThemeType
import app.storage.getHistoryStore
import app.storage.recordsFlow
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The main screen's drawer (on a phone-sized screen, where all its entries show): the theme entry
 * recolours the screens, clean cache empties the caches, the language entry is kept for the next start,
 * recommend to friends shares the app's store page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = [language.ShadowAppLocales::class])
class SettingsDrawerTest {

    /**
     * Both walks go level by level: generateSequence stops when a level has no children, because
     * ifEmpty turns an empty list into null. Nodes therefore come breadth-first within each root,
     * with the roots in window order.
     */
    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        // the activity's window and the dialogs shown over it
        val root = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.flatMap { v ->
            generateSequence(listOf(v)) { level -> level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<RootForTest>().toList()
        }
        return root.flatMap { r -> generateSequence(listOf(r.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten() }
    }

    /**
     * Lets the frames that a test asked for last run before it ends: Compose's UI dispatcher outlives the
     * test, and a frame dropped with the test's looper leaves it waiting, so that the next test's screen
     * never recomposes (after the themes case, a state the recommend case raised was never read).
     */
    @After
    fun letRequestedFramesRun() = idle(1)

    /**
     * A node's labels are its Text entries followed by its content descriptions; a property that
     * is missing counts as an empty list.
     */
    private fun labels(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun click(activity: MainActivity, label: String) {
        // last takes the final match in nodes' order and throws NoSuchElementException if no node
        // carries the label.
        val node = nodes(activity).last { label in labels(it) }
        // The labelled node may itself have no click action, as with text inside a clickable row,
        // so its parents are searched for the first node with OnClick. The action is called
        // directly, without dispatching a touch.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // Lets the recomposition caused by the click run before the next lookup.
        idle(1)
    }

    private fun idle(seconds: Long) {
        // seconds times 10 steps of 100 ms each: idle(2) makes 20 steps, 2 s of looper time and
        // about 2 s of real time.
        for (i in 0 until seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /** The colour of the home page's background, at its lower left. */
    private fun homeBackground(activity: MainActivity): Int {
        val decor = activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        return bmp.getPixel(5, decor.height - 5)
    }

    /**
     * Sums the red, green and blue bytes of an ARGB int and ignores alpha. The result runs from 0
     * to 765: 0xFFFFFFFF gives 765 and 0xFF000000 gives 0.
     */
    private fun brightness(color: Int) = (color shr 16 and 0xff) + (color shr 8 and 0xff) + (color and 0xff)

    @Test
    fun choosingDarkThenLightThemeInTheDrawerRecoloursTheMainScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1)
        val light = homeBackground(activity)

        click(activity, "Themes")
        click(activity, "Dark")
        idle(1)
        // The first value of recordsFlow is the stored theme type.
        assertEquals(DarkThemeType.Dark, runBlocking { getHistoryStore().recordsFlow.first() })
        val dark = homeBackground(activity)
        // Dark must sum more than 300 below light: with a light colour of 765, dark must stay
        // under 465. The message shows both colours in hex.
        assertTrue("dark ${Integer.toHexString(dark)} light ${Integer.toHexString(light)}", brightness(dark) < brightness(light) - 300)
        assertTrue(nodes(activity).flatMap(::labels).contains("Dark"))

        click(activity, "Themes")
        click(activity, "Light")
        idle(1)
        assertEquals(DarkThemeType.Light, runBlocking { getHistoryStore().recordsFlow.first() })
        // An exact match with the first pixel, so the starting theme draws the same as Light.
        assertEquals(light, homeBackground(activity))
    }

    @Test
    fun recommendToFriendsSharesTheAppsNameAndStorePageThroughTheShareSheet() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1)
        click(activity, "Menu")
        click(activity, "Recommend to friends")
        // Drains every start recorded on the application; nextStartedActivity gives null when none
        // are left, which ends the sequence.
        val started = generateSequence { shadowOf(activity.application).nextStartedActivity }.toList()
        // Exactly one chooser must be among the started intents.
        val chooser = started.single { it.action == Intent.ACTION_CHOOSER }
        // The chooser carries the send intent as its EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(
            "Video Downloader https://play.google.com/store/apps/details?id=" + activity.packageName,
            send.getStringExtra(Intent.EXTRA_TEXT),
        )
    }

    @Test
    fun cleanCacheEmptiesTheCachesAndTheDrawersCacheSizeFallsToNothing() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        File(activity.cacheDir, "media").mkdirs()
        // 300,000 plus 20,000 bytes, one file nested and one at the top, make 320,000 bytes. The
        // expected "320 KB" means 1000 bytes per KB, since 1024 would give 312.5.
        File(activity.cacheDir, "media/part.bin").writeBytes(ByteArray(300_000))
        File(activity.cacheDir, "log.txt").writeBytes(ByteArray(20_000))
        // Recomputes the cache size after the files were written and before the drawer opens.
        activity.refresh()
        click(activity, "Menu")
        assertEquals("320 KB", activity.viewModel.cacheSizeText.value)
        idle(1)
        val before = nodes(activity).flatMap(::labels)
        assertTrue(before.toString(), before.contains("320 KB"))

        click(activity, "Clean cache")
        idle(2)
        // An empty text after cleaning, rather than "0 KB".
        assertEquals("", activity.viewModel.cacheSizeText.value)
        // walk also enters subdirectories, but only files are compared, so an empty media
        // directory may remain.
        assertEquals(emptyList<String>(), activity.cacheDir.walk().filter { it.isFile }.map { it.name }.toList())
        val after = nodes(activity).flatMap(::labels)
        assertTrue(after.toString(), after.none { it.endsWith(" KB") })
    }

    @Test
    fun theLanguageChosenInTheDrawerIsKeptAndAppliedAtTheNextStart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1)
        assertTrue(nodes(activity).flatMap(::labels).contains("English"))
        click(activity, "Language")
        click(activity, "Español")
        idle(1)
        // appLocale here goes through ShadowAppLocales, which the Config installs.
        assertEquals("es", appLocale(activity)!!.language)

        // the next start: a new main screen with its own view model reads the language back
        activity.finish()
        // A new activity built after the first finishes must read the chosen language back.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1)
        assertTrue(nodes(next).flatMap(::labels).contains("Español"))
        // the drawer's texts are the chosen language's
        click(next, "Menu")
        assertTrue(nodes(next).flatMap(::labels).containsAll(listOf("Idioma", "Temas", "Limpiar caché")))
        // Resets the app locales to an empty list, so later tests in the same process start
        // without a chosen language.
        activity.getSystemService(android.app.LocaleManager::class.java)!!.applicationLocales = android.os.LocaleList.getEmptyLocaleList()
    }
}
