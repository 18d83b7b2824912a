package app.ads

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import android.view.ViewGroup
import app.ads.bootstrap.AdBootstrap
import app.billing2.VipBillingManager
import com.google.android.gms.ads.AdStandIn
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The download interstitial of a user who is not VIP: shown over the main screen when a download
 * starts, refused again within its cooling time, and refused for a VIP user.
 */
@RunWith(RobolectricTestRunner::class)
class AdPlacementsTest {

    @After
    fun reset() {
        VipBillingManager.vipState.value = false
        AdStandIn.noFill = null
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun views(root: android.view.View) =
        generateSequence(listOf(root)) { l -> l.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }.flatten()

    private fun texts(root: android.view.View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** The placeholder ad shown since [before], or null. */
    private fun shownAd(before: android.app.Dialog?) =
        ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing }

    @Test
    fun aDownloadShowsTheInterstitialOnceWithinItsCoolingTime() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the interstitial's cooling (30 s) counts from the device's start
        idle(31)
        val before = ShadowDialog.getLatestDialog()
        main.onDownloadEnqueued()
        idle(1)
        val ad = shownAd(before)!!
        assertTrue("Ad" in texts(ad.window!!.decorView))
        // closing the ad leaves the main screen
        val close = views(ad.window!!.decorView).filterIsInstance<Button>().first { it.text == "Close ad" }
        close.performClick()
        idle(1)
        assertFalse(ad.isShowing)

        // a second download within the cooling time shows no ad
        main.onDownloadEnqueued()
        idle(1)
        assertEquals(null, shownAd(ad))
        assertFalse(AdBootstrap.canShow(main, "InterstitialDownload"))

        // past the cooling time it shows again, unless there is no fill
        idle(31)
        AdStandIn.noFill = true
        assertFalse(AdBootstrap.canShow(main, "InterstitialDownload"))
        AdStandIn.noFill = null
        assertTrue(AdBootstrap.canShow(main, "InterstitialDownload"))
        idle(1)
        ShadowDialog.getLatestDialog()?.dismiss()
        main.finish()
        idle(1)
    }

    @Test
    fun aVipUserSeesNoAd() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1)
        VipBillingManager.vipState.value = true
        assertTrue(AdBootstrap.matches(AdBootstrap.config(), "InterstitialDownload", false, false))
        assertTrue(AdBootstrap.matches(AdBootstrap.config(), "OpenInterstitialAd", true, true))
        assertFalse(AdBootstrap.canShow(main, "InterstitialDownload"))
        VipBillingManager.vipState.value = false
        assertFalse(AdBootstrap.matches(AdBootstrap.config(), "OpenInterstitialAd", false, true))
        main.finish()
        idle(1)
    }
}
