/*
 * Drives two paths toward the paid state. The first is the subscription management screen's
 * restore button, reached through the Compose semantics tree and watched through the toasts it
 * shows. The second is the entitlement manager's handling of a store purchase, checked against a
 * MockWebServer receipt endpoint that answers 403. Both go through the billing manager from
 * PurchaseFacade, so each test's product list and HTTP server override are put back afterwards and
 * don't carry into other tests.
 */
package billing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.billing2.VipBillingManager
import app.purchase.vip.PurchaseFacade
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.app.parent.TestApp
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import com.synerix.android.purchase2.data.db.PurchaseDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import zj.HttpClientKt
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The paid state's gates: a restore with nothing purchased leaves the user unpaid, and a store
 * purchase the receipt server refuses grants nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RestoreAndReceiptTest {

    /**
     * A getter, so every use fetches the manager from PurchaseFacade.
     */
    private val billing get() = PurchaseFacade.getBillingManager()

    /**
     * A one-month subscription priced 4.99 USD (4,990,000 micros) under the given id; the
     * wrapper's second argument is left empty.
     */
    private fun product(id: String) = SkuDetailsWrapper(
        SkuDetails("""{"productId":"$id","type":"subs","price":"$4.99","price_amount_micros":4990000,""" +
            """"price_currency_code":"USD","subscriptionPeriod":"P1M","title":"$id","description":""}"""),
        ""
    )

    @After
    fun noProductsAndTheLocalServer() {
        // Restores what the tests change: an empty product list and requests routed to the local
        // back end.
        billing.configRepo.products.value = emptyList()
        HttpClientKt.serverOverride = TestApp.backend
    }

    /**
     * Collects every TextView's text in a view tree, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The texts of every shown toast; a toast without a view adds nothing.
     */
    private fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.flatMap { toast -> toast.view?.let(::texts).orEmpty() }

    private fun nodes(root: View): List<SemanticsNode> {
        // Walks the view tree one level at a time; ifEmpty { null } ends the sequence at the first
        // empty level. The first RootForTest found is the Compose host.
        val owner = generateSequence(listOf(root)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<RootForTest>().first()
        // Walks the same way through the unmerged semantics tree, so each nested text node appears
        // on its own.
        return generateSequence(listOf(owner.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
    }

    @Test
    fun restoreWithNothingPurchasedShowsNoSubscriptionFoundAndStaysUnpaid() {
        // One product, so the screen has a plan to show.
        billing.configRepo.products.value = listOf(product("remove_ads_monthly_1"))
        val activity = Robolectric.buildActivity(SubsManagementActivity::class.java).setup().get()
        AppContextHolder.trackActivity(activity)
        // Lets the screen's first composition and startup posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Finds the button by its text among all semantics nodes.
        val restore = nodes(activity.window.decorView).first {
            "Restore purchases" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text }
        }
        // Calls the click action directly instead of dispatching a touch.
        restore.config[SemanticsActions.OnClick].action!!()

        // the restore asks the store (none here) and then tells the user on the main thread
        val deadline = System.currentTimeMillis() + 40_000
        while ("No subscription found" !in toasts() && System.currentTimeMillis() < deadline) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        // On failure the message lists every toast seen.
        assertTrue(toasts().toString(), "No subscription found" in toasts())
        // After the toast the screen is still in its restoring state and has not closed.
        assertTrue(activity.isRestoring)
        assertFalse(activity.isFinishing)
        assertFalse(VipBillingManager.isVip())
        activity.finish()
    }

    @Test
    fun aPurchaseTheReceiptServerRefusesGrantsNothing() = runBlocking {
        val server = MockWebServer()
        // The single queued 403 answers the first request.
        server.enqueue(MockResponse().setResponseCode(403))
        server.start()
        HttpClientKt.serverOverride = server.url("/")
        val products = listOf(product("remove_ads_monthly_1"))
        // An unacknowledged purchase (purchaseState 0) carrying token token-1, in the store's JSON
        // form.
        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"${RuntimeEnvironment.getApplication().packageName}",""" +
                """"productId":"remove_ads_monthly_1","purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1",""" +
                """"obfuscatedAccountId":"user-1","obfuscatedProfileId":"user-1","acknowledged":false}""",
            "signature"
        )

        val granted = billing.entitlementManager.processPurchaseList(listOf(purchase), products, "test")

        // Waits up to five seconds; the !! fails the test if no request arrived.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/purchase/receipt", request.path)
        // The receipt sent to the server carries the purchase token.
        assertTrue(request.body.readUtf8().contains("token-1"))
        // After the 403 nothing is returned, stored or made VIP.
        assertTrue(granted.isEmpty())
        assertTrue(PurchaseDatabase.getEntitlementDao().getAll().isEmpty())
        assertFalse(VipBillingManager.isVip())
        server.shutdown()
    }
}
