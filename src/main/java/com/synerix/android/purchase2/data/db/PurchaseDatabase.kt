package com.synerix.android.purchase2.data.db

import android.content.Context
import com.android.now.appcontext.AppContextHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import com.synerix.android.purchase2.data.entity.history.PurchaseHistoryRecordEntity

/**
 * The purchase code's local tables: the entitlements the server confirmed and the purchase history
 * records already sent to the server. Each table is kept as JSON in the app's private preferences.
 */
class PurchaseDatabase private constructor() {

    /** The stored entitlements. */
    class EntitlementDao internal constructor() {
        fun getAll(): List<EntitlementsBean> = readTable("entitlements")

        fun replaceAll(entitlements: List<EntitlementsBean>) = writeTable("entitlements", entitlements)

        /** The distinct user ids of the stored entitlements, at most limit of them. */
        fun getAllUserIds(limit: Int): List<String> =
            getAll().map { it.userId }.filter { it.isNotEmpty() }.distinct().take(limit)
    }

    /** The purchase history records that were synced to the server. */
    class PurchaseHistoryRecordDao internal constructor() {
        fun getAll(): List<PurchaseHistoryRecordEntity> = readTable("purchase_history_records")

        /** Adds the records; a record with the same token replaces the stored one. */
        @Synchronized
        fun insert(records: List<PurchaseHistoryRecordEntity>) {
            val kept = getAll().filter { old -> records.none { it.purchaseToken == old.purchaseToken } }
            writeTable("purchase_history_records", kept + records)
        }
    }

    companion object {
        private val gson = Gson()
        private val entitlementDao = EntitlementDao()
        private val purchaseHistoryRecordDao = PurchaseHistoryRecordDao()

        private val prefs by lazy {
            AppContextHolder.appContext.getSharedPreferences("purchase_database", Context.MODE_PRIVATE)
        }

        /** The database a lazy holder hands out; its tables are the shared ones below. */
        fun createInstance(): PurchaseDatabase = PurchaseDatabase()

        fun getEntitlementDao(): EntitlementDao = entitlementDao

        fun getPurchaseHistoryRecordDao(): PurchaseHistoryRecordDao = purchaseHistoryRecordDao

        private inline fun <reified T> readTable(name: String): List<T> {
            val json = prefs.getString(name, null) ?: return emptyList()
            return runCatching { gson.fromJson<List<T>>(json, object : TypeToken<List<T>>() {}.type) }
                .getOrNull().orEmpty()
        }

        private fun writeTable(name: String, rows: List<Any>) {
            prefs.edit().putString(name, gson.toJson(rows)).apply()
        }
    }
}
