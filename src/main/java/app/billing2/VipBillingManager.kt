/*
 * Connects the Play Billing client to the app's VIP state: it starts billing and product loading,
 * launches purchase and subscription-change flows, receives store callbacks and turns entitlement
 * data into state flows, analytics events and facade callbacks. Store results arrive through
 * onPurchasesUpdated and onBillingSetupFinished and are handed to background jobs or to
 * refreshAndHandle. From there, purchases are sorted into subscriptions and consumables, checked
 * against server entitlements, restored and acknowledged. Entitlement data reaches the flows
 * through onEntitlementChanged, the only member here that writes them and the shared vipState.
 * Work runs in an IO scope whose supervisor keeps one failed job from cancelling the others.
 */
package app.billing2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import app.ads.AdsConfig
import app.purchase.vip.VipAnalyticsReporter as VipAnalytics
import app.billing.BillingRepository
import billing.readableMessage as displayString
import app.download.ui4.isSuccess as isResponseOk
import app.config.VipConfig
import app.core.AppServices
import app.flow.logEvents
import app.entitlement.EntitlementAdjuster
import app.purchase2.EventTracker
import com.synerix.android.purchase2.data.repo.ServerReceiptChecker
import com.google.gson.Gson as JsonMapper
import app.processing.PurchaseProcessor
import app.product.ProductManager
import app.purchase.PurchaseHistorySync
import app.purchase.HistoryUserClient
import billing.productId as firstSku
import app.store.EntitlementStore
import app.store.HistoryStore
import app.store.OrderStore
import app.store.ProductStore
import app.store.PurchaseStore
import app.commons.DateFormatCache as DateFormats
import app.analytics3.Analytics
import app.purchase.vip.ParseManager
import tv.ParseConfig
import app.purchase.vip.PurchaseFacade as PurchaseManager
import app.billing2.ProductType as BillingManagerState
import com.android.now.appcontext.AppContextHolder
import billing.VipCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.synerix.android.purchase2.analytics.PurchaseLostEntitlementException
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import com.synerix.android.purchase2.data.EntitlementState
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import com.synerix.android.purchase2.data.repo.entitlement.EntitlementManager
import com.synerix.android.purchase2.data.repo.entitlement.VIPChangeFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.util3.TaggedLogger
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Listens to billing purchase updates and connection setup as well as lifecycle events; no
 * lifecycle callbacks are overridden, so the observer's default no-op methods apply.
 */
class VipBillingManager : PurchasesUpdatedListener, BillingClientStateListener,
    androidx.lifecycle.DefaultLifecycleObserver {
    companion object {
        /**
         * Must be assigned before vipAnalytics is first read, since reading an unset lateinit
         * throws UninitializedPropertyAccessException, and many paths below log through
         * vipAnalytics.
         */
        lateinit var config: VipConfig

        @JvmField
        val logger = TaggedLogger("VipBillingManager")

        @Volatile
        var instance: VipBillingManager? = null

        /**
         * Read from config on each access, so a replaced config takes effect at once.
         */
        val vipAnalytics: VipAnalytics
            get() = config.analytics

        /** The user's paid state: true only while the billing entitlements say VIP; unpaid until then. */
        val vipState: MutableStateFlow<Boolean> = MutableStateFlow(false)

        /**
         * Reads the shared vipState, which onEntitlementChanged sets together with the instance's
         * entitlementStateFlow, so it agrees with the instance isVip; before the first update both
         * report false.
         */
        fun isVip(): Boolean = vipState.value

        /** The parse module's config, which App hands over here; it is the parse manager's own. */
        var parseConfig: ParseConfig?
            get() = ParseManager.config
            set(value) {
                ParseManager.config = value
            }
    }

    /**
     * Unset, held before the first entitlement update, counts as not VIP here.
     */
    fun isVip(): Boolean = entitlementStateFlow.value == EntitlementState.Vip

    val jsonMapper: JsonMapper by lazy { JsonMapper() }
    var vipCallback: VipCallback? = null
    /**
     * Guards initialize: the first call sets it and does the work, and any later call returns at
     * once without touching initLatch.
     */
    val restoreRunning: AtomicBoolean = AtomicBoolean(false)

    /**
     * Source tag of the latest subscribe call; it stays "unset" until subscribe runs and is what
     * the failure event and lost-purchase restoring report.
     */
    var lastFrom: String = "unset"

    var lastProductId: String = ""
    /**
     * SupervisorJob lets one launched job fail without cancelling its siblings, such as the five
     * jobs that initialize starts side by side.
     */
    val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    val mainScope: CoroutineScope by lazy { MainScope() }
    val purchaseMutex: Mutex by lazy { Mutex() }
    /**
     * Null until onEntitlementChanged first runs, and vipStatusFlow emits null while it is.
     */
    val entitlementFlow: MutableStateFlow<EntitlementDataWrapper?> = MutableStateFlow(null)
    val longestEntitlementFlow: MutableStateFlow<EntitlementsBean?> = MutableStateFlow(null)
    val entitlementStateFlow: MutableStateFlow<EntitlementState> = MutableStateFlow(EntitlementState.Unset)
    val productStore: ProductStore by lazy { ProductStore(this) }
    val configRepo: ProductManager by lazy { ProductManager(billingRepo) }
    val entitlementStore: EntitlementStore by lazy { EntitlementStore(this) }
    val purchaseStore: PurchaseStore by lazy { PurchaseStore(this) }
    val billingRepo: BillingRepository by lazy { BillingRepository(this) }

    // Longest entitlement of the current data, paired with the matching product
    val vipStatusFlow: Flow<EntitlementWithProductDetail?> =
        combine(entitlementFlow, configRepo.products) { data, products ->
            data?.longestEntitlement?.let { entitlement ->
                EntitlementWithProductDetail(entitlement, products.find { it.sku == entitlement.productIdentifier })
            }
        }
    /**
     * Resolves the account id for billing params, loads order history during initialize and backs
     * the purchase verifier; it is built on first use from the billing repository's purchase and
     * connection managers.
     */
    val tokenProvider: PurchaseHistorySync by lazy {
        PurchaseHistorySync(
            AppContextHolder.appContext,
            billingRepo.purchaseManager,
            billingRepo.connectionManager,
            configRepo,
            HistoryUserClient(),
            jsonMapper,
            vipAnalytics
        )
    }
    val orderStore: OrderStore by lazy { OrderStore(this) }
    val historyStore: HistoryStore by lazy { HistoryStore(this) }
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The verifier is passed as a lambda, so building the entitlement manager does not build the
     * verifier; it is created the first time that lambda is called.
     */
    val entitlementManager: EntitlementManager by lazy { EntitlementManager(scope) { purchaseVerifier } }

    /**
     * Each store purchase goes through the server's receipt check before it is acknowledged; its
     * events reach the purchase analytics.
     */
    val purchaseVerifier: PurchaseVerifier by lazy {
        // Adapts the tracker interface to the bundle-based analytics call: each map entry becomes
        // one bundle pair, with null values kept as null.
        val events = object : EventTracker {
            override fun logEvent(name: String, params: Map<String, String?>) =
                vipAnalytics.logEvent(name, bundleOf(*params.toList().toTypedArray()))
        }
        PurchaseVerifier(billingRepo.purchaseManager, tokenProvider, ServerReceiptChecker(), events, EntitlementAdjuster(emptyList()))
    }
    /**
     * Counted down once when initialize finishes, whether it succeeded or threw, so waiters are
     * released even after a failed start; a repeated initialize call does not count it down again.
     */
    val initLatch: CountDownLatch by lazy { CountDownLatch(1) }
    val purchaseProcessor: PurchaseProcessor by lazy { PurchaseProcessor(entitlementManager, billingRepo) }
    /**
     * True while no products are loaded or either the repository or the purchase processor is
     * busy; for example products [p], processing false, handling true gives true, and only [p],
     * false, false gives false.
     */
    val isLoadingFlow: Flow<Boolean> =
        combine(configRepo.products, billingRepo.isProcessing, purchaseProcessor.isHandling) { products, processing, handling ->
            products.isEmpty() || processing || handling
        }

    fun premiumStatusFlow(scope: CoroutineScope, started: SharingStarted): StateFlow<EntitlementWithProductDetail?> {
        // Seeds the state with the current longest entitlement but no product detail, so readers
        // see it before vipStatusFlow has joined it with the product list; with no data yet the
        // initial value is null.
        val initial = entitlementFlow.value?.longestEntitlement?.let { EntitlementWithProductDetail(it, null) }
        return vipStatusFlow.logEvents("premium").stateIn(scope, started, initial)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Marks the repository state first, for success and failure alike.
        billingRepo.state.value = BillingManagerState.Updated
        AppServices.getLogger()?.logMessage { "onPurchasesUpdated: ${billingResult.responseCode}, $purchases" }

        // Facade notifications happen only when a VIP callback is registered; success only raises
        // subscribeResult here, while the final answer comes later from onEntitlementChanged.
        if (this.vipCallback != null) {
            if (billingResult.isResponseOk()) {
                PurchaseManager.subscribeResult.value = true
            } else {
                // Cleared after the call so a failed purchase is reported once and a later
                // entitlement change does not call it again.
                PurchaseManager.resultCallback?.invoke(false)
                PurchaseManager.resultCallback = null
            }
        }

        // On success isProcessing is reset once the purchases are processed (EntitlementFilterJob), on failure below.
        if (billingResult.isResponseOk()) {
            // EntitlementFilterJob receives the purchase list as given, which may be null.
            scope.launch {
                EntitlementFilterJob(this@VipBillingManager, purchases).run()
            }
            return
        }

        // User cancellation is not logged as a failure but still reaches the isProcessing reset
        // below; a network error, for example, logs vip_subscribe_failed with the last from tag
        // and the readable reason.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            vipAnalytics.logEvent(
                "vip_subscribe_failed",
                bundleOf("from" to this.lastFrom, "reason" to billingResult.displayString())
            )
        }

        billingRepo.isProcessing.value = false
    }

    suspend fun launchSubscribeFlow(
        activity: Activity,
        oldProductId: String,
        newProductId: String,
        replaceMode: Int,
        onError: (Throwable) -> Unit
    ) {
        try {
            // The new product must already be in the loaded product list; otherwise error() throws
            // IllegalStateException, which the catch below passes to onError.
            val skuDetails = configRepo.products.value.find { it.sku == newProductId }?.skuDetails
                ?: error("New SkuDetails($newProductId) not found")
            val purchasesResult = billingRepo.queryPurchases("subs", 300L)
            // The old subscription is the first reported subscription purchase with any sku equal
            // to oldProductId; with none, error() ends the flow through onError.
            val purchase = purchasesResult.purchasesList.find { purchase -> purchase.skus.any { it == oldProductId } }
                ?: error("Current product($oldProductId) is not purchased yet.")
            // Ties the new purchase to the old purchase token and passes replaceMode through
            // unchanged as the replacement mode.
            val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(purchase.purchaseToken)
                .setSubscriptionReplacementMode(replaceMode)
                .build()
            val billingFlowParams = buildBillingFlowParams()
                .setSkuDetails(skuDetails)
                .setSubscriptionUpdateParams(updateParams)
                .build()
            // Only the launch itself is moved to the activity's UI thread; the lookups above run
            // on the caller's dispatcher.
            activity.runOnUiThread { billingRepo.launchBillingFlow(activity, billingFlowParams) }
        } catch (e: Throwable) {
            // Failures from the lookups and from building params are reported on the main thread.
            withContext(Dispatchers.Main) { onError(e) }
        }
    }

    suspend fun subscribe(activity: Activity, newProductId: String, from: String) {
        // Logged before the product lookup, so an attempt with an unknown product still counts as
        // a subscribe event.
        vipAnalytics.logEvent("vip_subscribe", bundleOf("from" to from, "product_id" to newProductId))
        // The extra ad event is logged only when the facade holds a billing flow and one-day VIP
        // is enabled.
        if (PurchaseManager.billingFlow != null && AdsConfig.isOneDayVipEnabled()) {
            Analytics.logEvent("ad_one_day_vip_subscribe", null)
        }

        // Saved before the lookup so a later failure in onPurchasesUpdated and lost-purchase
        // restoring report this source.
        this.lastFrom = from
        this.lastProductId = newProductId
        val skuDetails = configRepo.products.value.find { it.sku == newProductId }?.skuDetails
        if (skuDetails == null) {
            AppServices.getLogger()?.logMessage { "SkuDetails($newProductId) not found" }
            // Ends silently for an unknown product: no billing flow starts and no facade callback
            // is made.
            return
        }

        val builder = buildBillingFlowParams()
        builder.setSkuDetails(skuDetails)
        // Only the launch switches to the main dispatcher, after the account id has been resolved
        // on the caller's.
        withContext(Dispatchers.Main) {
            billingRepo.launchBillingFlow(activity, builder.build())
        }
    }

    /** Starts subscribe in the manager's scope; the purchase facade calls this. */
    fun startSubscribeFlow(activity: Activity, productId: String, from: String) {
        // Fire-and-forget: the caller gets no result, and the job runs in the IO scope.
        scope.launch { SubscribeFlowJob(this@VipBillingManager, activity, productId, from).run() }
    }

    suspend fun buildBillingFlowParams(): BillingFlowParams.Builder {
        // The same resolved id is set as both the account and the profile id.
        val accountId = tokenProvider.resolveUserId()
        return BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(accountId)
            .setObfuscatedProfileId(accountId)
    }

    fun onEntitlementChanged(from: String, data: EntitlementDataWrapper) {
        AppServices.getLogger()?.logMessage { "onEntitlementChanged: $data" }

        val analytics = vipAnalytics
        // Built before the flows below are overwritten, so the pre_ values describe the previous
        // data; with no previous data pre_hasEntitlement and pre_entitlement are the string
        // "null". Both entitlement texts are cut to their first 100 characters.
        val params = mapOf(
            "from" to from,
            "pre_hasEntitlement" to entitlementFlow.value?.hasEntitlement().toString(),
            "cur_hasEntitlement" to data.hasEntitlement().toString(),
            "pre_entitlement" to longestEntitlementFlow.value.toString().take(100),
            "cur_entitlement" to data.findTopLevelEntitlement().toString().take(100)
        )
        analytics.logEvent("vip_entitlement_changed", bundleOf(*params.toList().toTypedArray()))
        // Updates go in order: data, then the instance and companion VIP state, then the longest
        // entitlement; a collector of one flow may run before the next one is set.
        this.entitlementFlow.value = data
        val hasEntitlement = data.hasEntitlement()
        this.entitlementStateFlow.value = if (hasEntitlement) EntitlementState.Vip else EntitlementState.NonVip
        vipState.value = hasEntitlement
        this.longestEntitlementFlow.value = data.longestEntitlement

        val callback = this.vipCallback
        // Everything below, including the facade's result callback, runs only when a VIP callback
        // is registered.
        if (callback != null) {
            val validEntitlements = data.getValidEntitlements()
            callback.onVipChanged(hasEntitlement)
            PurchaseManager.getLogger().log { "vip changed: isVip=$hasEntitlement, valid=$validEntitlements" }

            val bundle = bundleOf("isVip" to hasEntitlement.toString())
            // The bundle's entitlement details come from the facade's longest entitlement; when
            // that is null only isVip is sent.
            val entitlement = PurchaseManager.getLongestEntitlement()
            if (entitlement != null) {
                bundle.putString("paymentState", entitlement.paymentState.toString())
                bundle.putString("productId", entitlement.productIdentifier)
                bundle.putString("entitlementId", entitlement.entitlementId)
                bundle.putString("transactionId", entitlement.transactionId)
                bundle.putString(
                    "purchaseTime",
                    DateFormats.get("yyyy-MM-dd HH:mm:ss").format(Date(entitlement.purchaseDateMs))
                )
                bundle.putString(
                    "expiresTime",
                    DateFormats.get("yyyy-MM-dd HH:mm:ss").format(Date(entitlement.expiresDateMs))
                )
            }

            PurchaseManager.getAnalytics().logEvent("vip_status_changed", bundle)
            PurchaseManager.getAnalytics().setUserProperty("is_vip", hasEntitlement.toString())
            // Product and order user properties come from the facade's billing manager; missing
            // values become empty strings.
            if (hasEntitlement) {
                val productId = PurchaseManager.getBillingManager().longestEntitlementFlow.value?.productIdentifier
                PurchaseManager.getAnalytics().setUserProperty("vip_product_id", productId ?: "")
                val orderId = PurchaseManager.getBillingManager().longestEntitlementFlow.value?.transactionId
                PurchaseManager.getAnalytics().setUserProperty("vip_order_id", orderId ?: "")
            } else {
                // When not VIP, each expired entitlement with a product identifier gets its own
                // onSubscriptionExpired job; one without an identifier is skipped by continue.
                val entitlements = PurchaseManager.getBillingManager().entitlementFlow.value?.entitlements?.toList()
                    ?: emptyList()
                PurchaseManager.getLogger().log { "non-vip entitlements: $entitlements" }
                for (bean in entitlements) {
                    if (bean.isExpired()) {
                        val productIdentifier = bean.productIdentifier ?: continue
                        PurchaseManager.entitlementStore.value.launch {
                            PurchaseManager.onSubscriptionExpired(productIdentifier)
                        }
                    }
                }
            }

            // Reset so a flag raised in onPurchasesUpdated does not carry into the next purchase.
            val subscribeResult = PurchaseManager.subscribeResult
            if (subscribeResult.value) {
                subscribeResult.value = false
            }

            // The pending result callback gets the new VIP state once and is then cleared.
            PurchaseManager.resultCallback?.invoke(hasEntitlement)
            PurchaseManager.resultCallback = null
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only a successful setup triggers the refresh; other setup results do nothing here.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            scope.launch { refreshAndHandle() }
        }
    }

    suspend fun initialize() {
        if (this.restoreRunning.getAndSet(true)) {
            return
        }
        try {
            AppServices.getLogger()?.logMessage { "initialize" }

            // These jobs are launched, not awaited: initialize returns after refreshEntitlements
            // below, while connection, product, history and processor work may still be running.
            scope.launch { billingRepo.connect() }
            scope.launch { configRepo.refreshProducts() }
            scope.launch { tokenProvider.loadOrderHistory() }
            scope.launch { purchaseProcessor.start() }
            // Collects for the life of the scope, passing each new product list to the billing
            // repository.
            scope.launch { configRepo.products.collect { billingRepo.onProductsChanged(it) } }
            this.refreshEntitlements()
        } catch (e: Throwable) {
            AppServices.getLogger()?.logError(e) { "initialize failed" }
        } finally {
            this.initLatch.countDown()
        }
    }

    suspend fun refreshEntitlements(): EntitlementDataWrapper {
        // Publishes the fetched data with the local source tag before returning it.
        val data = entitlementManager.getEntitlementDataSync()
        this.onEntitlementChanged(VIPChangeFrom.LOCAL.value, data)
        return data
    }

    suspend fun restorePurchases(purchases: List<Purchase>, products: List<SkuDetailsWrapper>) {
        if (purchases.isEmpty()) {
            return
        }
        for (purchase in purchases) {
            try {
                // Purchases without a first sku are skipped; each purchase has its own try, so one
                // failure is logged and the rest still run.
                val productId = purchase.firstSku() ?: continue
                // The empty lambda means restore results are not reported anywhere.
                this.purchaseProcessor.handlePurchase(products, productId, purchase, "restore") { }
            } catch (e: Throwable) {
                AppServices.getLogger()?.logError(e) { "restore failed: $purchase" }
            }
        }
    }

    suspend fun processPurchases(
        purchases: ArrayList<Purchase>,
        products: List<SkuDetailsWrapper>,
        entitlements: List<EntitlementsBean>
    ) {
        try {
            billingRepo.isProcessing.emit(true)
            AppServices.getLogger()?.logMessage { "processPurchases start" }

            // Purchases for which the server reports no valid entitlement
            val lostPurchases = purchases.filter { purchase ->
                entitlements.none { it.hasValidEntitlementOfPurchase(purchase) }
            }
            // A purchase is lost when no entitlement is valid for it; for purchases A and B with a
            // valid entitlement only for A, lostPurchases is [B].
            if (lostPurchases.isEmpty()) {
                AppServices.getLogger()?.logMessage { "No lost entitlement" }
                // This early return still runs the finally block, so isProcessing is cleared and
                // each purchase is acknowledged or consumed.
                return
            }

            for (purchase in lostPurchases) {
                // The entitlement is matched by original transaction id against the order id only
                // for the error report, and may be null.
                val entitlement = entitlements.find { it.originalTransactionId == purchase.orderId }
                val exception = PurchaseLostEntitlementException(purchase, entitlement)
                AppServices.getLogger()?.logError(exception) { "Purchase lost entitlement" }
                vipAnalytics.recordException(exception)
            }
            AppServices.getLogger()?.error { "Find ${lostPurchases.size} lost entitlement, need restore." }
            entitlementManager.processPurchaseList(lostPurchases, products, this.lastFrom)

            AppServices.getLogger()?.logMessage { "Lost entitlement restored" }
            // Only reached when lost purchases were found, so several purchases with no loss are
            // not reported here.
            if (purchases.size > 1) {
                vipAnalytics.onMultiPurchases(purchases)
            }
        } finally {
            // Runs on every exit, including a throw from processPurchaseList, and acknowledges or
            // consumes all given purchases, not only the lost ones.
            billingRepo.isProcessing.emit(false)
            for (purchase in purchases) {
                billingRepo.acknowledgeOrConsume(purchase)
            }
        }
    }

    suspend fun handlePurchases(entitlements: List<EntitlementsBean>) {
        val products = configRepo.awaitProducts(15000L)
        val allPurchases = billingRepo.queryAllPurchases(10000L)
        val subscriptionPurchases = ArrayList<Purchase>()
        val consumablePurchases = ArrayList<Purchase>()

        for (purchase in allPurchases) {
            // Purchases whose first sku matches no loaded product are dropped and neither
            // processed nor restored.
            val product = products.find { it.sku == purchase.firstSku() } ?: continue
            val entitlementId = product.entitlementId
            // Credit and pack products are restored separately from subscriptions
            if (Regex("credit_(\\d+)").matches(entitlementId) || Regex("pack_(\\d+)").matches(entitlementId)) {
                // Regex.matches needs the whole id to match: credit_100 and pack_5 land here,
                // while credit_100_x or credit_ go to subscriptions.
                consumablePurchases.add(purchase)
            } else {
                subscriptionPurchases.add(purchase)
            }
        }
        // Subscriptions are checked against server entitlements first, then consumables are
        // restored through the purchase processor.
        this.processPurchases(subscriptionPurchases, products, entitlements)
        this.restorePurchases(consumablePurchases, products)
    }

    suspend fun refreshAndHandle() {
        // This refreshed entitlement list is what the purchases are checked against for lost
        // entitlements.
        val list = entitlementManager.refreshEntitlementsWithRetry()
        this.handlePurchases(list)
    }

    suspend fun initWithTiming() {
        val start: Long = System.currentTimeMillis()
        // The measured time covers only the awaited part of initialize, not the jobs it launches;
        // a repeated call returns at once and logs a near-zero cost.
        this.initialize()
        val duration: Long = System.currentTimeMillis() - start
        AppServices.getLogger()?.logMessage { "initialize cost ${duration}ms" }
    }
}
