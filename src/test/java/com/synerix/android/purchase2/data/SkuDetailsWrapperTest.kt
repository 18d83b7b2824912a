/*
 * Robolectric tests of SkuDetailsWrapper over store details built from JSON, with a EUR code and a
 * chosen price and period.
 */
package com.synerix.android.purchase2.data

import com.android.billingclient.api.SkuDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkuDetailsWrapperTest {

    private fun wrap(price: String, period: String = "P1M") = SkuDetailsWrapper(
        SkuDetails(
            """{"productId":"vip_month","type":"subs","price":"$price","price_amount_micros":4990000,
               "price_currency_code":"EUR","subscriptionPeriod":"$period"}"""
        ),
        "offer"
    )

    @Test
    fun currencyComesFromThePriceTextOrFallsBackToTheIsoCode() {
        assertEquals("€", wrap("€4.99").currencyCodeFromPrice)
        assertEquals("EUR", wrap("EUR 4.99").currencyCodeFromPrice)
        // A symbol after the number is not taken; as with a letter code before it, the ISO code is
        // used.
        assertEquals("EUR", wrap("4,99 €").currencyCodeFromPrice)
    }

    @Test
    fun periodAndTypeAreReadFromTheStoreDetails() {
        // Lowercase p1y still counts as yearly while the product id stays vip_month, so the period
        // flags come from the period, not the name.
        val yearly = wrap("€4.99", "p1y")
        assertTrue(yearly.isYearly && !yearly.isMonthly && !yearly.isWeekly)
        assertEquals("vip_month", yearly.sku)
        assertTrue(!yearly.isInAppProduct)
    }
}
