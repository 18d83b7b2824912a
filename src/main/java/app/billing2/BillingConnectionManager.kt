/*
 * Owns one lazily built Play Billing client and keeps it connected, retrying on the main thread
 * with a doubling delay after a disconnect or a failed setup. It listens to setup results itself,
 * records the latest response code in a state flow and forwards each event to the outer state
 * listener. The query and acknowledge methods can first suspend on that flow until setup reports
 * OK or a time limit passes, then call the client either way. startConnection must be called to
 * begin, because nothing in the class starts the first connection on its own.
 */
package app.billing2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import app.core.LogProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import app.purchase2.EventTracker
import app.download.ui4.isSuccess
import app.download.ui4.responseCodeName
import kotlin.math.min

class BillingConnectionManager(
    private val appContext: Context,
    private val purchasesUpdatedListener: PurchasesUpdatedListener,
    private val billingClientStateListener: BillingClientStateListener,
    private val analyticsTracker: EventTracker?,
) : BillingClientStateListener {

    // Last setup response code; 1000 until the first setup result arrives.
    private val setupResult = MutableStateFlow(1000)
    /**
     * Delay for the next scheduled reconnect; scheduleReconnect doubles it after each use up to
     * 900000 ms, so retries run at 1000, 2000, 4000 ms and so on.
     */
    private var reconnectDelayMs = 1000L
    private val mainHandler = lazy { Handler(Looper.getMainLooper()) }
    /**
     * Built on first access; purchase updates go to the listener given to the constructor, not to
     * this class.
     */
    private val billingClient = lazy {
        BillingClient.newBuilder(appContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    private val analytics get() = LogProvider.billingLogger

    /**
     * Suspends until the stored setup code equals OK or timeMillis passes, whichever comes first.
     * The timeout is swallowed, so callers go on either way. Because setupResult is a state flow,
     * an OK that arrived earlier ends the wait at once.
     */
    suspend fun waitForReconnectDelay(timeMillis: Long) {
        analytics?.d { "waiting for billing connection" }
        val startTime = System.currentTimeMillis()
        withTimeoutOrNull(timeMillis) {
            setupResult.filter { it == BillingClient.BillingResponseCode.OK }.first()
        }
        val durationMs = System.currentTimeMillis() - startTime
        analytics?.d { "waited ${durationMs}ms for billing connection" }
    }

    override fun onBillingServiceDisconnected() {
        billingClientStateListener.onBillingServiceDisconnected()
        scheduleReconnect()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Set before anything else so that coroutines waiting in waitForReconnectDelay resume as
        // soon as the result is known.
        setupResult.value = billingResult.responseCode
        analytics?.d { "onBillingSetupFinished: $billingResult" }
        analyticsTracker?.logEvent(
            "gp_billing_setup",
            mapOf("type" to responseCodeName(billingResult.responseCode))
        )
        billingClientStateListener.onBillingSetupFinished(billingResult)
        // A failed setup retries on the same backoff as a disconnect.
        if (!billingResult.isSuccess()) {
            scheduleReconnect()
        }
    }

    fun getBillingClient(): BillingClient {
        return billingClient.value
    }

    suspend fun queryAllPurchases(): List<Purchase> {
        val results = ArrayList<List<Purchase>>()
        // Queries both product types in turn. A type whose query is not successful is dropped
        // without error, so if both fail the result is an empty list.
        for (type in listOf("inapp", "subs")) {
            val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
            val result = getBillingClient().queryPurchasesAsync(params)
            val purchases = if (result.billingResult.isSuccess()) result.purchasesList else null
            if (purchases != null) {
                results.add(purchases)
            }
        }
        // Merged purchases are ordered oldest first by purchaseTime.
        return results.flatten().sortedWith(compareBy { it.purchaseTime })
    }

    suspend fun queryProductDetails(params: QueryProductDetailsParams, timeMillis: Long): ProductDetailsResult {
        if (timeMillis > 0) {
            waitForReconnectDelay(timeMillis)
        }
        return getBillingClient().queryProductDetails(params)
    }

    suspend fun acknowledgePurchase(params: AcknowledgePurchaseParams, timeMillis: Long): BillingResult {
        if (timeMillis > 0) {
            waitForReconnectDelay(timeMillis)
        }
        return getBillingClient().acknowledgePurchase(params)
    }

    /**
     * Unlike the other calls, consuming does not wait for the connection.
     */
    suspend fun consumePurchase(params: ConsumeParams): ConsumeResult {
        return getBillingClient().consumePurchase(params)
    }

    /**
     * Waits up to timeMillis for the connection; goes on when it is not there by then.
     */
    suspend fun ensureConnected(timeMillis: Long) {
        waitForReconnectDelay(timeMillis)
    }

    /**
     * Like queryProductDetails: waits for the connection when timeMillis is above zero, then
     * queries the purchases of one product type.
     */
    suspend fun queryPurchases(params: QueryPurchasesParams, timeMillis: Long): PurchasesResult {
        if (timeMillis > 0) {
            waitForReconnectDelay(timeMillis)
        }
        return getBillingClient().queryPurchasesAsync(params)
    }

    /**
     * Must run on the main thread.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        return getBillingClient().launchBillingFlow(activity, params)
    }

    fun scheduleReconnect() {
        // Posts with the current delay, then doubles it for the following attempt; each call posts
        // its own retry.
        mainHandler.value.postDelayed({ startConnection() }, reconnectDelayMs)
        analytics?.d { "reconnect billing in ${reconnectDelayMs}ms" }
        reconnectDelayMs = min(reconnectDelayMs * 2, 900000L)
    }

    fun startConnection() {
        analytics?.d { "start billing connection" }
        try {
            getBillingClient().startConnection(this)
        } catch (e: Throwable) {
            analytics?.error(e) { "start billing connection failed" }
        }
    }
}
