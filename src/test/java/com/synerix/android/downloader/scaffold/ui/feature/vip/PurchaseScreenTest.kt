/*
 * Robolectric tests of the purchase screen and the member centre, reached from the main screen.
 * Products go to the billing manager's config repository as SkuDetails built from JSON, and
 * entitlements go through onEntitlementChanged. Both of these, along with
 * VipBillingManager.vipState, outlive a single test, so the @After method empties them. The node
 * helpers walk the Compose semantics tree as the main-screen test does, and click can pick the nth
 * node showing a label. The tests cover the home icon with products and plan selection, the
 * drawer's entries, and how a current or expired entitlement chooses between the member centre and
 * the purchase screen.
 */
package com.synerix.android.downloader.scaffold.ui.feature.vip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.billing2.VipBillingManager
import app.purchase.vip.PurchaseFacade
import com.android.billingclient.api.SkuDetails
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipMemberShipActivity
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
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
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest {

    /**
     * A getter, so each use asks PurchaseFacade for the manager again.
     */
    private val billing get() = PurchaseFacade.getBillingManager()

    /** A store product as the store would describe it; only test code hands products over. */
    private fun product(id: String, period: String, price: String) = SkuDetailsWrapper(
        SkuDetails("""{"productId":"$id","type":"subs","price":"$price","price_amount_micros":1000000,""" +
            """"price_currency_code":"USD","subscriptionPeriod":"$period","title":"$id","description":""}"""),
        ""
    )

    @After
    fun unpaidAndNoProducts() {
        // Resets in this order: no products, an empty entitlement list, then vipState false in
        // case a test set it directly.
        billing.configRepo.products.value = emptyList()
        billing.onEntitlementChanged("test", EntitlementDataWrapper(emptyList()))
        VipBillingManager.vipState.value = false
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val root = activity.window.decorView.rootView.let { v ->
            generateSequence(listOf(v)) { level -> level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<RootForTest>().first()
        }
        return generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
    }

    /**
     * Every label on the screen in node order, with duplicates kept.
     */
    private fun labels(activity: Activity) = nodes(activity).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /**
     * nth counts matching nodes in depth order from 0; an index past the matches throws
     * IndexOutOfBoundsException.
     */
    private fun click(activity: Activity, label: String, nth: Int = 0) {
        val node = nodes(activity).filter { node ->
            label in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }[nth]
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theHomeVipIconOpensThePurchaseScreenWithItsProductsForAnUnpaidUser() {
        // the store's answer: the launch paywall sells remove_ads_monthly_1 then remove_ads_yearly_14 (the
        // built-in list when remote config names none); a product it does not list is not shown
        billing.configRepo.products.value = listOf(
            product("remove_ads_yearly_14", "P1Y", "$29.99"),
            product("other_weekly", "P1W", "$1.99"),
            product("remove_ads_monthly_1", "P1M", "$4.99"),
        )
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(main, "Membership center")
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, opened.component!!.className)
        assertEquals("home_icon", opened.getStringExtra("key_page_from"))

        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, opened).setup().get()
        // Two seconds, so the purchase screen's view model has read the products before vipStatus
        // is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val plans = purchase.viewModel().vipStatus.value
        // The screen follows the paywall's own order, not the order given: yearly was handed over
        // first but monthly is listed first, and other_weekly is left out.
        assertEquals(listOf("remove_ads_monthly_1", "remove_ads_yearly_14"), plans.map { it.productId })
        // no selection yet: the last plan is the selected one
        assertEquals(listOf(false, true), plans.map { it.isSelected })
        val texts = labels(purchase)
        // The whole label list is the failure message, so a missing text shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Monthly", "$4.99", "Yearly", "$29.99", "Continue", "Restore purchases")))
        // The price of the unlisted weekly product must not be drawn.
        assertFalse(texts.contains("$1.99"))

        // picking the first plan moves the selection
        click(purchase, "Monthly")
        // Clicking the Monthly label moves the selection to the first plan, and only one plan
        // stays selected.
        assertEquals(listOf(true, false), purchase.viewModel().vipStatus.value.map { it.isSelected })

        // buying: no store answers here, so the user stays unpaid (the store's failure answer reaches the
        // screen as the "Purchase failed" toast when this test runs alone; in the shared test JVM the billing
        // manager of an earlier test's application may still wait on a callback that test's looper dropped)
        click(purchase, "Continue")
        assertFalse(VipBillingManager.isVip())
        purchase.finish()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")  // a screen tall enough for the drawer's lower entries
    fun theDrawersVipItemsOpenThePurchaseScreenAndSubscriptionManagementForAnUnpaidUser() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The Menu control opens the drawer before its entries are clicked.
        click(main, "Menu")
        // the drawer's membership row (the home VIP icon is the first control showing the label)
        click(main, "Membership center", 1)
        val purchase = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, purchase.component!!.className)
        // The drawer entry tags the paywall with the settings source, unlike the home icon's
        // home_icon.
        assertEquals("settings", purchase.getStringExtra("key_page_from"))
        // The drawer is opened again before the second entry is clicked.
        click(main, "Menu")
        click(main, "Subscription management")
        assertEquals(SubsManagementActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertFalse(VipBillingManager.isVip())
    }

    @Test
    fun aVipStateSetByTheTestReachesTheMemberCentre() {
        // One instant serves both entitlements, so one expires a day after it and the other a
        // second before it.
        val now = System.currentTimeMillis()
        // 86_400_000 ms is 24 hours, so this entitlement is still current.
        billing.onEntitlementChanged(
            "test",
            EntitlementDataWrapper(listOf(EntitlementWithProductDetail(EntitlementsBean("premium_30day", "remove_ads_monthly_1", expiresDateMs = now + 86_400_000), null)))
        )
        // isVip reflects the change straight away, with no looper idling in between.
        assertTrue(VipBillingManager.isVip())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(main, "Membership center")
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VipMemberShipActivity::class.java.name, opened.component!!.className)
        // The member centre reads its source under the key from, not key_page_from.
        assertEquals("home_icon", opened.getStringExtra("from"))

        // an expired entitlement is no VIP: the icon leads to the purchase screen again
        billing.onEntitlementChanged(
            "test",
            EntitlementDataWrapper(listOf(EntitlementWithProductDetail(EntitlementsBean("premium_30day", "remove_ads_monthly_1", expiresDateMs = now - 1000), null)))
        )
        // Expiry alone makes isVip false, even though the entitlement is still in the list.
        assertFalse(VipBillingManager.isVip())
        click(main, "Membership center")
        // The same main activity is clicked again, and its icon now routes by the new state.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
