/*
 * Drives the Play billing connection through lifecycle events: ON_CREATE builds the client and
 * starts binding to the Play Store billing service, and ON_DESTROY tears the connection down.
 * Setup results arrive in p, which records the response code and, on success, launches
 * OnSetupFinishedTask and then QueryPurchasesTask when the client reports ready. Purchase updates
 * arrive in d, which merges them into PurchaseAgent.purchaseList and passes unacknowledged ones to
 * processPurchases, which runs one product-details query per purchase. playStoreBillingClient must
 * be set by create before any other method runs.
 */
package com.synerix.android.purchase.billing

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import billing.OnSetupFinishedTask
import billing.PlayStoreConnectManager
import billing.ProductDetailsQuery
import billing.QueryPurchasesTask

import com.android.billingclient.api.Purchase

import consume.PurchaseConsumeListener

import f2.d_2
import f2.e_2
import f2.f_2
import f2.h_2
import f2.k_2
import f2.o_2
import f2.p_2
import f2.t_2
import f2.y_2

import g7.i_2

import ga.l_2

import handler.ProductDetailsCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import purchase.PurchaseAgent

import util.BillingResultFormatter

import xf.f1_2
import xf.n0_2
import xf.y0_2

internal class BillingRepository(
    private val application: Application,
    private val playStoreConnectManager: PlayStoreConnectManager
) :
    k_2, f_2, LifecycleObserver {

    /**
     * Reading this before create has assigned it throws UninitializedPropertyAccessException, for
     * example when destroy runs without a prior create.
     */
    lateinit var playStoreBillingClient: d_2

    /**
     * Only fires if this object is added as an observer to a Lifecycle; the client is built with
     * this repository as its listener, and then the connection starts.
     */
    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        if (PurchaseAgent.debug) {
            Log.d("PurchaseAgent::", "[BillingRepository]ON_CREATE")
        }

        val applicationContext = application.applicationContext
        val clientConfig = i_2(1)
        // A null context throws before the client is assigned, so playStoreBillingClient stays
        // uninitialized.
        if (applicationContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        playStoreBillingClient = e_2(clientConfig, applicationContext, this, null)
        startConnection()
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        if (PurchaseAgent.debug) {
            Log.d("PurchaseAgent::", "[BillingRepository]ON_DESTROY")
        }
        // Teardown only happens when the client reports ready; otherwise nothing changes.
        if (playStoreBillingClient.a()) {
            if (PurchaseAgent.debug) {
                Log.d("PurchaseAgent::", "BillingClient can only be used once -- closing connection")
            }
            // end the client's connection to the billing service
            val client = playStoreBillingClient as e_2
            client.f.t(w9.a_2.h(12))
            try {
                client.d.v()
                if (client.h != null) {
                    val connection = client.h
                    synchronized(connection.p) {
                        connection.r = null
                        connection.q = true
                    }
                }
                if (client.h != null && client.g != null) {
                    l_2.d("BillingClient", "Unbinding from service.")
                    client.e.unbindService(client.h)
                    client.h = null
                }
                client.g = null
                val executor = client.y
                if (executor != null) {
                    executor.shutdownNow()
                    client.y = null
                }
            } catch (e: Exception) {
                l_2.f("BillingClient", "There was an exception while ending connection!", e)
            } finally {
                // The state is set to 3 even if teardown threw, and startConnection treats 3 as
                // closed and refuses to reconnect, so this repository cannot connect again
                // afterwards.
                client.a = 3
            }
        }
    }



    /** onBillingSetupFinished ------------------------------------------------------- */

    override fun p(billingResult: h_2) {
        val responseCode = billingResult.a
        // The code is recorded before anything else, so failures are stored too, not only
        // successes.
        playStoreConnectManager.connectionState.k(responseCode)
        if (PurchaseAgent.debug) {
            Log.d("PurchaseAgent::", "onBillingSetupFinished: ${BillingResultFormatter.format(billingResult)}")
        }
        if (responseCode == 0) {
            //BillingClient is ready
            xf.g_2.e(y0_2.p, n0_2.c, null, OnSetupFinishedTask(this, null), 2, null)
            // Readiness is checked again before purchases are queried, and a client that is not
            // ready only logs.
            if (!playStoreBillingClient.a()) {
                if (PurchaseAgent.debug) {
                    Log.e("PurchaseAgent::", "queryPurchases: BillingClient is not ready")
                }
            } else {
                xf.g_2.e(y0_2.p, null, null, QueryPurchasesTask(this, null, null), 3, null)
            }
        }
    }

    /** onBillingServiceDisconnected ------------------------------------------------- */

    override fun o() {
        // Only logs; reconnecting happens in d when an update carries response code -1.
        if (PurchaseAgent.debug) {
            Log.d("PurchaseAgent::", "onBillingServiceDisconnected")
        }
    }

    /**
     * The branches switch on client.a: a valid connection, state 1 (already connecting), state 3
     * (closed), or otherwise a new bind. Each path except a successful bind reports its result
     * through p before returning.
     */
    fun startConnection() {
        if (playStoreBillingClient.a()) return
        // connect the client to the Play billing service
        val client = playStoreBillingClient as e_2
        run connect@{
            if (client.a()) {
                l_2.d("BillingClient", "Service connection is valid. No need to re-initialize.")
                client.f.t(w9.a_2.h(6))
                p(p_2.k)
            } else if (client.a == 1) {
                l_2.e("BillingClient", "Client is already in the process of connecting to billing service.")
                val result = p_2.d
                client.f.s(w9.a_2.e(37, 6, result))
                p(result)
            } else if (client.a == 3) {
                l_2.e(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                val result = p_2.l
                client.f.s(w9.a_2.e(38, 6, result))
                p(result)
            } else {
                // The state is marked 1 before binding, so a repeated call takes the
                // already-connecting branch instead of binding twice.
                client.a = 1
                val receiverManager = client.d
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                val receiver = receiverManager.r as t_2
                val receiverContext = receiverManager.q as Context
                // The d flag keeps the receiver from being registered more than once; from API 33
                // the overload with a flags argument is used.
                if (!receiver.d) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        receiverContext.registerReceiver(receiver.e.r as t_2, filter, 2)
                    } else {
                        receiverContext.registerReceiver(receiver.e.r as t_2, filter)
                    }
                    receiver.d = true
                }
                l_2.d("BillingClient", "Starting in-app billing setup.")
                client.h = o_2(client, this)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                // Only the first resolved service is tried, and it must belong to
                // com.android.vending.
                val services = client.e.packageManager.queryIntentServices(intent, 0)
                // Example: an empty service list gives 41, a wrong package or null name gives 40,
                // a refused bind gives 39, and a null serviceInfo leaves 1.
                var errorCode = 1
                if (services != null && services.isNotEmpty()) {
                    val serviceInfo = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val componentName = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.component = componentName
                            bindIntent.putExtra("playBillingLibraryVersion", client.b)
                            if (client.e.bindService(bindIntent, client.h, 1)) {
                                l_2.d("BillingClient", "Service was bonded successfully.")
                                // On success this leaves the run block, and the setup result
                                // arrives later through the connection in client.h rather than
                                // here.
                                return@connect
                            }
                            l_2.e("BillingClient", "Connection to Billing service is blocked.")
                            errorCode = 39
                        } else {
                            l_2.e("BillingClient", "The device doesn't have valid Play Store.")
                            errorCode = 40
                        }
                    }
                } else {
                    errorCode = 41
                }
                // The state is reset to 0 so a later startConnection can try binding again.
                client.a = 0
                l_2.d("BillingClient", "Billing service unavailable on device.")
                val result = p_2.c
                client.f.s(w9.a_2.e(errorCode, 6, result))
                p(result)
            }
        }
        // Logged after every path, including the failures reported above.
        if (PurchaseAgent.debug) {
            Log.d("PurchaseAgent::", "BillingClient: Start connection...")
        }
    }

    /** onPurchasesUpdated ----------------------------------------------------------------- */
    override fun d(billingResult: h_2, purchases: List<Purchase>?) {
        if (PurchaseAgent.debug) {
            Log.d("PurchaseAgent::", "onPurchasesUpdated: ${BillingResultFormatter.format(billingResult)}")
        }
        // The external listener sees the raw update before any local handling.
        PurchaseAgent.purchasesUpdatedListener?.d(billingResult, purchases)
        val responseState = PurchaseAgent.responseState
        val responseCode = billingResult.a
        // The stored code is written only when it differs from the incoming one.
        if (responseState.responseCode.d() != responseCode) {
            responseState.responseCode.k(responseCode)
        }
        when (billingResult.a) {
            // SERVICE_DISCONNECTED
            -1 -> {
                startConnection()
            }
            // OK
            0 -> {
                if (purchases != null) {
                    if (purchases.isNotEmpty()) {
                        val msg = "onPurchasesUpdated: ${purchases.size} purchase has updated."
                        if (PurchaseAgent.debug) {
                            Log.d("PurchaseAgent::", msg)
                        }
                        //drop stored purchases whose first product comes again in the update
                        val resultList = PurchaseAgent.purchaseList.d()
                        // Removal goes through the iterator during iteration, and only first
                        // products are compared; example: stored [A(x), B(y)] with update [C(x)]
                        // leaves [B], and appending gives [B, C].
                        resultList?.iterator()
                            ?.run {
                                while (hasNext()) {
                                    val purchase = next()
                                    purchases.find {
                                            it.b().getOrNull(0) == purchase.b().getOrNull(0)
                                        }
                                        ?.let { remove() }
                                }
                            }
                        PurchaseAgent.purchaseList.d()?.addAll(purchases)
                        // The same list is written back after the in-place edits.
                        PurchaseAgent.purchaseList.k(PurchaseAgent.purchaseList.d())
                        // Only the purchases from this update are checked, not the merged list.
                        filterUnacknowledged(purchases)
                    }
                }
            }
            // ITEM_ALREADY_OWNED
            7 -> {
                restorePurchase()
            }
        }
    }

    /**
     * Acknowledged purchases are skipped, and nothing is launched when every purchase is already
     * acknowledged.
     */
    fun filterUnacknowledged(validPurchases: List<Purchase>) {
        val unAcknowledgedList: MutableList<Purchase> = mutableListOf()
        for (purchase in validPurchases) {
            if (!purchase.c()) {
                unAcknowledgedList.add(purchase)
            }
        }
        if (unAcknowledgedList.isNotEmpty()) {
            processPurchases(unAcknowledgedList, false)

        }
    }



    /*----------------------------
     -----------Process Purchases
    ----------------------------*/
    fun processPurchases(
        validPurchases: List<Purchase>, isRestore: Boolean
    ) = CoroutineScope(f1_2(null) + n0_2.c).launch {
        // Each call runs in a new CoroutineScope and returns its Job; nothing in this class
        // cancels it.
        val msg = "processPurchases validPurchases=$validPurchases"
        if (PurchaseAgent.debug) {
            Log.d("PurchaseAgent::", msg)
        }
        for (purchase in validPurchases) {
            try {
                val detail = "processPurchases , ${purchase.b().getOrNull(0)} isAcknowledged = ${purchase.c()}"
                if (PurchaseAgent.debug) {
                    Log.d("PurchaseAgent::", detail)
                }
                val purchaseHandler = PurchaseAgent.purchaseHandler
                // One query per purchase, using only its first product; an empty product list
                // throws, is caught below, and skips just that purchase.
                ProductDetailsQuery(
                    playStoreBillingClient,
                    listOf(purchase.b()[0]),
                    ProductDetailsCallback(purchaseHandler, this@BillingRepository, purchase, isRestore)
                ).query()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /*----------------------------
   -----------Restore Purchases
   ----------------------------*/
    fun restorePurchase() {
        // Restoring needs a ready client, and then the whole stored list is reprocessed with
        // isRestore true, including already acknowledged purchases.
        if (!playStoreBillingClient.a()) {
            if (PurchaseAgent.debug) {
                Log.e("PurchaseAgent::", "restorePurchase: BillingClient is not ready")
            }
            return
        }
        PurchaseAgent.purchaseList.d()?.let {
            processPurchases(
                it, isRestore = true
            )
        }

    }


    /*----------------------------
   -----------Consume Purchases
   ----------------------------*/

    fun handleConsumablePurchasesAsync(consumables: List<Purchase>, callback: ((Boolean) -> Unit)?) {
        if (PurchaseAgent.debug) {
            Log.d("PurchaseAgent::", "handleConsumablePurchasesAsync called")
        }
        for (consumePurchase in consumables) {
            val tag = "handleConsumablePurchasesAsync foreach it is $consumePurchase"
            if (PurchaseAgent.debug) {
                Log.d("PurchaseAgent::", tag)
            }
            // A missing token throws out of the loop, so the remaining purchases in the list are
            // not consumed.
            val purchaseToken = consumePurchase.a()
                ?: throw IllegalArgumentException("Purchase token must be set")
            val consumeParams = f2.i_2()
            consumeParams.a = purchaseToken
            val listener = PurchaseConsumeListener(callback, consumePurchase)
            val client = playStoreBillingClient as e_2
            // When the client is not ready, the listener is told right away and the loop moves on
            // to the next purchase.
            if (!client.a()) {
                val result = p_2.l
                client.f.s(w9.a_2.e(2, 4, result))
                listener.c(result, consumeParams.a)
                continue
            }
            // A null return from client.g is reported to the listener using the result from
            // client.e().
            if (client.g(
                    y_2(client, consumeParams, listener),
                    30000L,
                    f2.v_2(client, listener, consumeParams),
                    client.c()
                ) == null
            ) {
                val result = client.e()
                client.f.s(w9.a_2.e(25, 4, result))
                listener.c(result, consumeParams.a)
            }
        }
    }

}
