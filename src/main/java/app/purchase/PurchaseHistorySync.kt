/*
 * Works out which user id purchases belong to, gathers candidate account ids, and sends unrecorded
 * billing history to a server. resolveUserId tries, in order, a stored purchase account, a
 * resolver, and then the cached custom id. Each success passes through setCustomUserId, which
 * updates SharedPreferences and, while a listener is set, the Firebase user ids. getAllHistoryIds
 * merges several id sources into one capped list. syncHistoryRecords runs under historyMutex, and
 * loadOrderHistory wraps it so errors become an empty list and initLatch is always released.
 */
package app.purchase

import app.config.LogMessage
import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.bundleOf
import app.batch2.LogMessageSupplier
import app.download.state.DeferredProvider
import app.product.DebugLogLambda
import app.product.ProductManager
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.purchase2.data.db.PurchaseDatabase
import com.synerix.android.purchase2.data.entity.history.PurchaseHistoryRecordEntity
import com.synerix.android.purchase2.data.store.appPurchaseDataStore
import com.synerix.android.purchase2.data.store.getHistoryUserAccounts
import com.synerix.android.purchase2.data.store.getPurchaseAccount
import com.synerix.android.purchase2.data.store.saveHistoryUserAccounts
import com.synerix.android.purchase2.data.store.savePurchaseAccount
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.Gson
import billing.PurchaseManager
import app.di.FactoryProvider
import app.core.AppServices
import ia.CustomUserIds
import jl.SyncListener
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.ui.common.purchaseAccount
import app.ui.common.toOrderInfo
import app.purchase2.PurchaseEventSink as AnalyticsTracker
import app.billing2.BillingConnectionManager
import app.billing2.VipBillingManager
import java.util.concurrent.CountDownLatch

class PurchaseHistorySync(
    val appContext: Context,
    val purchaseManager: PurchaseManager,
    private val billingClientManager: BillingConnectionManager,
    private val productManager: ProductManager,
    private val serverUserChecker: HistoryUserClient,
    val gson: Gson,
    private val eventLogger: AnalyticsTracker?
) {
    private val logger get() = AppServices.getLogger()
    /**
     * Built on first use inside resolveUserId; the cast throws ClassCastException if the provider
     * yields any other type.
     */
    private val userIdProvider by lazy { DeferredProvider(this, 21)() as UserIdResolver }
    var listener: SyncListener? = null
    private val userIdMutex by lazy { Mutex() }
    private val historyMutex by lazy { Mutex() }
    /**
     * With a count of 1, the first loadOrderHistory call releases it whether the sync succeeded or
     * threw; later countDown calls have no effect.
     */
    private val initLatch = CountDownLatch(1)

    suspend fun setCustomUserId(id: String) {
        // If the id equals the current one, nothing is written, so repeated resolveUserId calls do
        // not rewrite preferences or Firebase ids.
        if (CustomUserIds.get("app_custom_user_id") != id) {
            CustomUserIds.cache.value.remove("app_custom_user_id")
            val sharedPreferences: SharedPreferences = AppContextHolder.appContext.applicationContext.getSharedPreferences("app_custom_id_sp", 0)
            // apply() queues the write asynchronously rather than blocking the coroutine.
            sharedPreferences.edit().putString("app_custom_user_id", id).apply()
            logger?.logMessage(FactoryProvider(4))
            // Firebase and Crashlytics ids are updated only while a listener is attached; the
            // listener itself is not invoked here.
            listener?.let { listener ->
                FirebaseAnalytics.getInstance(appContext).setUserId(CustomUserIds.get("app_custom_user_id"))
                Firebase.crashlytics.setUserId(CustomUserIds.get("app_custom_user_id"))

            }
        }
    }

    suspend fun getAllHistoryIds(takeSize: Int): List<String> {
        val userId = resolveUserId()
        logger?.logMessage(LogMessage(userId, 22))
        val allPurchases = purchaseManager.queryAllPurchases(3000L)
        val activatePurchaseAccounts = allPurchases.mapNotNull { purchase ->
            purchase.purchaseAccount()?.takeIf { it.isNotEmpty() }
        }
        logger?.logMessage(DebugLogLambda(4, ArrayList(activatePurchaseAccounts)))
        val allHistoryUserAccounts = appContext.appPurchaseDataStore.getHistoryUserAccounts(gson)
        logger?.logMessage(LogMessageSupplier(allHistoryUserAccounts, 9))
        val allUserIds = PurchaseDatabase.Companion.getEntitlementDao().getAllUserIds(5)
        logger?.logMessage(LogMessageSupplier(allUserIds, 10))
        // Concatenation order sets priority, because distinct keeps first occurrences and take
        // trims from the end. Example: takeSize 2, history [a], entitlements [b], active [c],
        // current d gives [a, b], so the current user id is the first dropped.
        val allHistoryIds
                = (allHistoryUserAccounts // 已经同步的用户id
                    + (allUserIds // 所有已存入系统的Entitlement Records中的用户id
                        + (activatePurchaseAccounts // 当前已激活的订阅
                            + listOf(userId))))
                    .distinct()
                    .take(takeSize)
        logger?.logMessage(LogMessageSupplier(allHistoryIds, 11))
        eventLogger?.logEvent(
            "vip_get_all_history_ids",
            bundleOf(
                *mapOf(
                    Pair("currentUserId", userId),
                    Pair("activatePurchaseAccounts", activatePurchaseAccounts.toString()),
                    Pair("historyRecordIds", allHistoryUserAccounts.toString()),
                    Pair("entitlementIds", allUserIds.toString())
                ).toList().toTypedArray()
            )
        )
        return allHistoryIds
    }

    /**
     * Kotlin's Mutex is not reentrant, so nothing called inside this block may call resolveUserId
     * again.
     */
    suspend fun resolveUserId(): String = userIdMutex.withLock {
        val accountFromPreference = appContext.appPurchaseDataStore.getPurchaseAccount()
        if (!accountFromPreference.isNullOrEmpty()) {
            setCustomUserId(accountFromPreference)
            logger?.logMessage(LogMessage(accountFromPreference, 23))
            return accountFromPreference
        }
        var userId: String? = userIdProvider.resolveUserId()

        // An empty id is treated as missing, so it is neither saved as the purchase account nor
        // set as the custom id.
        if (userId != null && userId.isEmpty()) {
            userId = null
        }
        if (userId != null) {
            appContext.appPurchaseDataStore.savePurchaseAccount(userId)
            setCustomUserId(userId)
            logger?.logMessage(LogMessage(userId, 21))
            return userId
        } else {
            logger?.logMessage(FactoryProvider(3))
            // The fallback id is returned without being saved as the purchase account, so later
            // calls keep asking the resolver.
            return CustomUserIds.get("app_custom_user_id")
        }
    }


    suspend fun syncHistoryRecords(): List<String> = historyMutex.withLock {
        val historyAccounts = appContext.appPurchaseDataStore.getHistoryUserAccounts(gson)
        // Once any synced history accounts are stored, every later call returns them without
        // touching billing or the server.
        if (historyAccounts.isNotEmpty()) {
            logger?.logMessage(LogMessageSupplier(historyAccounts, 7))
            return historyAccounts
        }
        billingClientManager.waitForReconnectDelay(3000L)
        val latestUserId =
            CustomUserIds
                .get("app_custom_user_id")
        val allPurchases = purchaseManager.queryAllPurchases(3000L)
        val allPurchaseHistoryRecords = PurchaseDatabase.Companion.getPurchaseHistoryRecordDao().getAll()
        val queryAllPurchaseHistory = billingClientManager.queryAllPurchases()
        // Keeps only history entries whose token matches neither a current purchase nor a stored
        // history record, comparing every pair.
        val filteredRecords = queryAllPurchaseHistory.filter { record ->
            // 已激活的过滤掉
            val isActivated = allPurchases.any { it.purchaseToken == record.purchaseToken }
            // 已记录的过滤掉
            val isRecorded = allPurchaseHistoryRecords.any { it.purchaseToken == record.purchaseToken }
            !isActivated && !isRecorded
        }
        // Deduplicates by first SKU, so records without SKUs all share the key "" and only the
        // first of them survives; then at most five remain.
        val uniqueBySku = filteredRecords.distinctBy { it.skus.firstOrNull().orEmpty() }
        val selectedRecords = uniqueBySku.take(5)
        val skuDetails = productManager.awaitProducts(15000L)

        val historyOrderList = selectedRecords.mapNotNull { record ->
            val detail = skuDetails.firstOrNull { it.sku == record.skus.firstOrNull() }
            record.toOrderInfo(
                detail?.skuDetails,
                latestUserId,
                VipBillingManager.config
            )
        }
        val allHistoryOrderSynced = serverUserChecker.syncAccounts(historyOrderList)
        val allSyncedUserIds = allHistoryOrderSynced.second
        // Accounts and records are only persisted when the sync succeeded
        if (allHistoryOrderSynced.first) {
            appContext.appPurchaseDataStore.saveHistoryUserAccounts(
                gson,
                allSyncedUserIds
            )
            // Stores every selected record, including ones that produced no order, so they are
            // filtered out as already recorded on the next sync.
            val takeRecords = selectedRecords.map { record ->
                PurchaseHistoryRecordEntity(
                    record.purchaseToken,
                    "",
                    record.purchaseTime,
                    record.skus.firstOrNull() ?: "")
            }
            PurchaseDatabase.Companion.getPurchaseHistoryRecordDao().insert(takeRecords)
        }
        logger?.logMessage(LogMessageSupplier(allSyncedUserIds, 8))
        historyAccounts
    }

    suspend fun loadOrderHistory(): List<String> {
        return try {
            logger?.logMessage(FactoryProvider(5))
            val syncHistoryRecords = this.syncHistoryRecords()
            syncHistoryRecords
        } catch (e: Throwable) {
            logger?.logError(e, FactoryProvider(7))
            emptyList()
        } finally {
            initLatch.countDown()
            logger?.logMessage(FactoryProvider(6))
        }
    }
}
