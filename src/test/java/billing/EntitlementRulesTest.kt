/*
 * Checks how EntitlementAdjuster fills in an expiry from the entitlement id when the server gave
 * none, and how the adjusted bean's validity then decides whether EntitlementDataWrapper reports
 * an entitlement.
 */
package billing

import app.entitlement.EntitlementAdjuster
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntitlementRulesTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L

    @Test
    fun anEntitlementWithoutExpiryLastsTheDaysItsIdNames() {
        val adjuster = EntitlementAdjuster(emptyList())
        val now = System.currentTimeMillis()

        // premium_7day bought now lasts seven days: VIP until then
        val week = adjuster.adjust(EntitlementsBean("premium_7day", "premium_7day", purchaseDateMs = now))
        // premium_7day gives purchase time plus seven days.
        assertEquals(now + 7 * day, week.expiresDateMs)
        assertTrue(week.isValid)

        // the same bought ten days ago has expired: not VIP
        val old = adjuster.adjust(EntitlementsBean("premium_7day", "premium_7day", purchaseDateMs = now - 10 * day))
        // Bought ten days ago plus seven days: now − 10·day + 7·day = now − 3·day, already past.
        assertEquals(now - 3 * day, old.expiresDateMs)
        assertTrue(old.isExpired())
        // A wrapper holding only the expired bean grants nothing, while the week's bean does.
        assertFalse(EntitlementDataWrapper(listOf(EntitlementWithProductDetail(old, null))).hasEntitlement())
        assertTrue(EntitlementDataWrapper(listOf(EntitlementWithProductDetail(week, null))).hasEntitlement())

        // ad-free ids follow their own rule; an expiry the server gave is kept; other ids stay lifetime
        assertEquals(now + 30 * day, adjuster.adjust(EntitlementsBean("ad_free_30day", purchaseDateMs = now)).expiresDateMs)
        // A server expiry of one day wins over the seven days the id would give.
        assertEquals(now + day, adjuster.adjust(EntitlementsBean("premium_7day", purchaseDateMs = now, expiresDateMs = now + day)).expiresDateMs)
        assertTrue(adjuster.adjust(EntitlementsBean("premium_lifetime", purchaseDateMs = now)).isLifetime)
    }
}
