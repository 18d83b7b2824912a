/*
 * Forwards purchase analytics events to the tracking backend, and adds usage-count fields and a
 * new-or-old user label to subscribe-success events. The helper methods turn a string map or a
 * list of store purchases into a Bundle and route it through logEvent, so each of them reaches
 * TrackingBackend.logEvent. User properties go to the tracking backend directly, and exceptions go
 * to Analytics.logException.
 */
package app.purchase.vip

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics3.Analytics
import app.analytics3.StartupTimes
import app.purchase2.PurchaseEventSink
import app.util3.LocalePrefs
import com.android.billingclient.api.Purchase
import app.commons.DateFormatCache
import tracking.TrackingBackend
import java.text.ParseException

class VipAnalyticsReporter : PurchaseEventSink {
    override fun logEvent(name: String, bundle: Bundle) {
        if (name == "vip_subscribe_succeed") {
            // Any exception inside this block, such as a non-numeric daily count, is caught, so
            // the event is still sent without the extra fields.
            runCatching {
                val enterTotalDays = LocalePrefs.getInt("enter_total_days")
                val enterTotalTimes = LocalePrefs.getInt("enter_total_times")
                val dailyTimesString = LocalePrefs.getString("enter_daily_times")
                // The stored daily value must split into exactly two parts on '|'; for example, a
                // value like x|3 gives 3, and anything else gives -1.
                val dailyParts = dailyTimesString.split("|").takeIf { it.size == 2 }
                val time = if (dailyParts != null) {
                    val day = dailyParts[0]
                    dailyParts[1].toInt()
                } else {
                    -1
                }
                val firstOpenTime = StartupTimes.getUserFirstStartupTime()
                val format = DateFormatCache.get("yyyy-MM-dd HH:mm:ss")
                val deadline = try {
                    format.parse("2025-07-05 00:00:00")
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
                // Users whose first startup is later than the fixed cutoff are labelled new, and
                // all others old.
                val enterUserType = if (firstOpenTime > deadline!!.time) "new" else "old"
                bundle.putInt("enter_total_days", enterTotalDays)
                bundle.putInt("enter_total_times", enterTotalTimes)
                bundle.putInt("enter_daily_times", time)
                bundle.putString("enter_user_type", enterUserType)
            }
        }
        TrackingBackend.get().logEvent(name, bundle)
    }

    fun onGpQueryPurchasesResult(params: Map<String, String>) {
        // Each map entry becomes one string extra in the bundle.
        logEvent("gp_query_purchases_result", bundleOf(*params.toList().toTypedArray()))
    }

    fun onPerformProcessResult(params: Map<String, String>) {
        logEvent("vip_perform_process_result", bundleOf(*params.toList().toTypedArray()))
    }

    fun onQueryEntitlementsResult(params: Map<String, String>) {
        logEvent("vip_query_entitlements_result", bundleOf(*params.toList().toTypedArray()))
    }

    fun onUpdateDb(params: Map<String, String>) {
        logEvent("vip_update_db", bundleOf(*params.toList().toTypedArray()))
    }

    fun onMultiPurchases(purchases: List<Purchase>) {
        // Each purchase adds four keys suffixed with its list index, for example order_id_0 and
        // order_id_1 for two purchases; missing values become empty strings.
        val entries = purchases.mapIndexed { index, purchase ->
            listOf(
                "order_id_${index}" to (purchase.orderId ?: ""),
                "product_id_${index}" to (purchase.products.firstNotNullOfOrNull { it } ?: ""),
                "user_id_${index}" to (purchase.accountIdentifiers?.obfuscatedAccountId
                    ?: ""),
                "purchase_time_${index}" to purchase.purchaseTime.toString()
            )
        }.flatten()
        logEvent(
            "vip_multi_purchases", bundleOf(
                *entries.toTypedArray()
            )
        )
    }

    /** Sends the exception to the crash reporter. */
    fun recordException(e: Throwable) {
        Analytics.logException(e)
    }

    override fun setUserProperty(key: String, value: String) {
        TrackingBackend.get().setUserProperty(key, value)
    }
}
