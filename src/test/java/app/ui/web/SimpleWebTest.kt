package app.ui.web

import android.app.Activity
import android.content.Intent
import android.os.Looper
import actions.ActionRouter
import app.billing2.VipBillingManager
import app.util3.AdvertisingInfo
import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The in-app web page screen: ActionRouter opens it on the link with `{gaid}` replaced, and a page
 * calls the app through the JsBridge object the screen adds to its WebView.
 */
@RunWith(RobolectricTestRunner::class)
class SimpleWebTest {

    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun close() {
        screens.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        idle()
    }

    private fun idle(times: Int = 5) {
        for (i in 0 until times) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /** The screen ActionRouter opens for [link], built from the intent it starts. */
    private fun open(link: String): Pair<Intent, SimpleWebActivity> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        ActionRouter.openSimpleWeb(from, link, "offer", "home", false)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(SimpleWebActivity::class.java.name, intent.component!!.className)
        return intent to Robolectric.buildActivity(SimpleWebActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /** The JsBridge object the screen adds to its WebView for the page's script. */
    private fun bridge(web: SimpleWebActivity) = shadowOf(web.webView).getJavascriptInterface("JsBridge") as JsBridge

    @Test
    fun theLinkGetsTheAdvertisingIdAndAPagesCloseCallClosesTheScreen() {
        val (intent, web) = open("https://example.org/offer?id={gaid}")
        val link = "https://example.org/offer?id=" + AdvertisingInfo.gaid
        assertEquals(link, intent.getStringExtra("link_url"))
        assertEquals("offer", intent.getStringExtra("page_name"))
        assertEquals(link, shadowOf(web.webView).lastLoadedUrl)

        val bridge = bridge(web)
        assertFalse(web.isFinishing)
        bridge.close()
        idle()
        assertTrue(web.isFinishing)
    }

    @Test
    fun aPagesOpenBrowserCallHandsTheLinkToTheSystem() {
        val (_, web) = open("https://example.org/help")
        val bridge = bridge(web)
        bridge.openBrowser("https://example.org/more")
        idle()
        val view = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.org/more", view.dataString)
        assertFalse(web.isFinishing)
    }

    @Test
    fun aPagesRestoreVipStatusCallMakesNoUserVip() {
        val (_, web) = open("https://example.org/offer")
        val bridge = bridge(web)
        bridge.restoreVipStatus("86400000")
        idle(20)
        // only the purchase server grants entitlements: the page's call closes it and grants nothing
        assertTrue(web.isFinishing)
        assertFalse(VipBillingManager.isVip())
    }
}
