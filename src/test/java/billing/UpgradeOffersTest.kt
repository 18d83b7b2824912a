package billing

import app.actions.DiscountBadgeBuilder
import app.actions.VipViewModel
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpgradeOffersTest {

    private fun product(id: String, period: String, micros: Long) = SkuDetailsWrapper(
        SkuDetails("""{"productId":"$id","type":"subs","price":"$${micros / 10_000 / 100.0}","price_amount_micros":$micros,""" +
            """"price_currency_code":"USD","subscriptionPeriod":"$period","title":"$id","description":""}"""),
        ""
    )

    private val weekly = product("remove_ads_weekly_1", "P1W", 2_990_000)
    private val monthly = product("remove_ads_monthly_1", "P1M", 9_990_000)
    private val yearly = product("remove_ads_yearly_14", "P1Y", 59_990_000)

    private fun holding(plan: SkuDetailsWrapper) =
        EntitlementWithProductDetail(EntitlementsBean("premium_30day", plan.sku, expiresDateMs = System.currentTimeMillis() + 86_400_000), plan)

    @Test
    fun upgradeOffersAreLongerPlansWithTheirSavingPerDay() {
        // the plans an upgrade may move to: the launch paywall's, as remote config names none
        val builder = DiscountBadgeBuilder(VipViewModel())
        val products = listOf(weekly, monthly, yearly)

        // monthly 9.99/30 a day, yearly 59.99/365 a day: 51% less a day
        val fromMonthly = builder.build(products, holding(monthly), "remove_ads_yearly_14")
        assertEquals(listOf("remove_ads_yearly_14"), fromMonthly.map { it.productId })
        assertEquals("51%", fromMonthly.single().discountLabel)
        assertEquals(true, fromMonthly.single().isSelected)

        // a weekly plan (2.99/7 a day) is offered both; the yearly plan has nothing longer to move to
        val fromWeekly = builder.build(products, holding(weekly), null)
        assertEquals(listOf("remove_ads_monthly_1" to "22%", "remove_ads_yearly_14" to "62%"), fromWeekly.map { it.productId to it.discountLabel })
        assertEquals(emptyList<Any>(), builder.build(products, holding(yearly), null))
        // no entitlement: nothing to upgrade
        assertEquals(emptyList<Any>(), builder.build(products, null, null))
    }
}
