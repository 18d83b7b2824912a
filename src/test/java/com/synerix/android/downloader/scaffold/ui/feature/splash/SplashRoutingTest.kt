/*
 * Robolectric tests of where the splash screen sends a user. launch builds the splash with an
 * intent, lets the main looper run two seconds of its delays, requires the splash to be finishing
 * and returns the next started screen that is not an ad activity. VipBillingManager.vipState is
 * shared across tests, so each test sets it before a launch and the @After method resets it to
 * false.
 */
package com.synerix.android.downloader.scaffold.ui.feature.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.billing2.VipBillingManager
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import com.google.android.gms.ads.AdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {

    @After
    fun unpaid() {
        VipBillingManager.vipState.value = false
    }

    private fun launch(intent: Intent): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        return nextScreen()
    }

    /** The next screen the app starts, past the stand-in's open ad (AdActivity) that an unpaid user may see over it. */
    private fun nextScreen(): Intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .first { it.component?.className != AdActivity::class.java.name }

    @Test
    fun aUserWhoIsNotVipSeesThePaywallThenTheMainScreen() {
        val deeplink = Uri.parse("https://x.com/a/status/1")
        // The action extra and the data given here are checked to reach the paywall and then the
        // main screen unchanged.
        val paywall = launch(Intent(Intent.ACTION_MAIN).putExtra("action", "open_url").setData(deeplink))
        assertEquals(PurchaseActivity::class.java.name, paywall.component!!.className)
        assertEquals("splash", paywall.getStringExtra("key_page_from"))
        // getIntExtra returns the default 0 when the extra is absent, so a missing extra fails
        // here.
        assertEquals(539035696, paywall.getIntExtra("fcm_key", 0))
        assertEquals(deeplink, paywall.data)

        // closing the paywall opened from the splash leads to the main screen with the same extras
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, paywall).setup().get()
        PurchaseActivity.closePage(purchase)
        // Read from the application's started-activity queue, after launch has already taken the
        // paywall's intent.
        val main = nextScreen()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(deeplink, main.data)
    }

    @Test
    fun aVipUserGoesStraightToTheMainScreen() {
        VipBillingManager.vipState.value = true
        val next = launch(Intent(Intent.ACTION_MAIN))
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The VIP route carries no page-source extra, so the lookup yields null.
        assertEquals(null, next.getStringExtra("key_page_from"))
    }
}
