/*
 * Two checks on the paid state. A PurchaseManager over a billing connection with no store behind
 * it finds no purchases. EntitlementDataWrapper counts only unexpired or lifetime entitlements,
 * and picks the lifetime one as the top level.
 */
package billing

import app.billing2.BillingConnectionManager
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PurchaseManagerTest {

    @Test
    fun withoutAStoreNothingIsPurchased() = runBlocking {
        // Listeners are no-ops and the last argument is null; the test only needs a connection
        // that can be started.
        val connection = BillingConnectionManager(
            RuntimeEnvironment.getApplication(),
            PurchasesUpdatedListener { _, _ -> },
            object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {}
                override fun onBillingSetupFinished(result: BillingResult) {}
            },
            null,
        )
        // Started before any query, and the setup result is ignored, so the queries below run
        // against whatever state the start left.
        connection.startConnection()
        val manager = PurchaseManager(connection, null)

        // With no store answering, each query gives an empty, null or false result rather than
        // throwing.
        assertTrue(manager.queryAllPurchases(0).isEmpty())
        assertNull(manager.getLatestPurchase())
        assertFalse(manager.hasPurchase("vip"))
    }

    @Test
    fun onlyUnexpiredOrLifetimeEntitlementsMakeTheUserPaid() {
        // Wraps beans with no product detail; only the beans' own fields decide the results.
        fun wrap(vararg beans: EntitlementsBean) =
            EntitlementDataWrapper(beans.map { EntitlementWithProductDetail(it, null) })
        val now = System.currentTimeMillis()
        // Expired one second ago, while the next bean is valid for one more day.
        val expired = EntitlementsBean(entitlementId = "premium_30day", expiresDateMs = now - 1000)
        val monthly = EntitlementsBean(entitlementId = "premium_30day", expiresDateMs = now + 86_400_000)
        // No expiry given at all.
        val lifetime = EntitlementsBean(entitlementId = "premium_lifetime")

        assertFalse(wrap().hasEntitlement())
        assertFalse(wrap(expired).hasEntitlement())
        // One valid bean is enough, even alongside an expired one.
        assertTrue(wrap(expired, monthly).hasEntitlement())
        // The lifetime bean is chosen as the top level whatever its position in the list.
        assertEquals(lifetime, wrap(monthly, lifetime, expired).findTopLevelEntitlement())
        // An ad_free_ id is flagged as ad free.
        assertTrue(EntitlementsBean(entitlementId = "ad_free_7day").isAdFree)
    }
}
