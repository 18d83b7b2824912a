package app.ads

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ads.bootstrap.AdBootstrap
import app.billing2.VipBillingManager
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdStandIn
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The download interstitial of a user who is not VIP: shown over the main screen when a download
 * starts, refused again within its cooling time (the paywall's turn), and refused for a VIP user.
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

    /** The screens started since the last call. */
    private fun started(): List<Intent> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    @Test
    fun aDownloadShowsTheInterstitialOnceWithinItsCoolingTime() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the interstitial's cooling (30 s) counts from the device's start
        idle(31)
        started()
        main.onDownloadEnqueued()
        idle(1)
        val adIntent = started().single { it.component?.className == AdActivity::class.java.name }
        val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup()
        val adViews = views(ad.get().window.decorView).toList()
        assertTrue("Ad" in adViews.filterIsInstance<TextView>().map { it.text.toString() })
        // closing the ad goes back to the main screen
        adViews.filterIsInstance<Button>().first { it.text == "Close ad" }.performClick()
        assertTrue(ad.get().isFinishing)
        ad.pause().stop().destroy()

        // a second download within the cooling time shows no ad, and the paywall may take its turn
        main.onDownloadEnqueued()
        idle(1)
        assertEquals(emptyList<String>(), started().map { it.component?.className }.filter { it != PurchaseActivity::class.java.name })
        assertFalse(AdBootstrap.canShow(main, "InterstitialDownload"))

        // past the cooling time it shows again, unless the ad network has no fill
        idle(31)
        AdStandIn.noFill = true
        assertFalse(AdBootstrap.canShow(main, "InterstitialDownload"))
        AdStandIn.noFill = null
        assertTrue(AdBootstrap.canShow(main, "InterstitialDownload"))
        started()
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
        assertTrue(AdBootstrap.matches(AdBootstrap.config(), "BannerHome", false, true))
        assertFalse(AdBootstrap.canShow(main, "InterstitialDownload"))
        VipBillingManager.vipState.value = false
        assertFalse(AdBootstrap.matches(AdBootstrap.config(), "OpenInterstitialAd", false, true))
        main.finish()
        idle(1)
    }
}
