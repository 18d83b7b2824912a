package com.synerix.android.purchase2.data.repo

import app.batch2.ReceiptLambda
import app.core.AppServices
import com.google.gson.Gson
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import com.synerix.android.purchase2.data.db.PurchaseDatabase
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import zj.HttpClientKt

/**
 * The purchase server's receipt check (a licence server): a store purchase's token is sent to the
 * server, and only a receipt the server confirms grants the entitlements it answers with. The server
 * is the one the app's server setting names (HttpClientKt.serverOverride); with none set, or any
 * answer but a confirmation, the purchase is not confirmed.
 */
class ServerReceiptChecker {
    private val gson = Gson()

    /**
     * The server's answer ({"receiptConfirmed": ..., "data": {"entitlements": [...]}}): whether the
     * receipt is confirmed, and the entitlements it grants.
     */
    class CheckResult(val receiptConfirmed: Boolean, val data: Data?) {
        class Data(val entitlements: List<EntitlementsBean>?)
    }

    /**
     * Sends the purchase to the server's receipt check; null when no server is set, the request
     * fails or the server refuses it.
     */
    suspend fun check(
        purchaseToken: String,
        userId: String,
        sku: SkuDetailsWrapper,
        isAcknowledged: Boolean,
        from: String
    ): CheckResult? {
        val server = HttpClientKt.serverOverride ?: return null
        val params = mapOf(
            "product_id" to sku.sku,
            "purchase_token" to purchaseToken,
            "user_id" to userId,
            "acknowledged" to isAcknowledged.toString(),
            "from" to from,
        )
        AppServices.getLogger()?.logMessage(ReceiptSupplier(params, 0))
        val url = server.newBuilder().addPathSegments("purchase/receipt").build()
        val body = gson.toJson(params).toRequestBody("application/json".toMediaType())
        return withContext(Dispatchers.IO) {
            try {
                createApi().okhttpClient.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
                    AppServices.getLogger()?.logMessage(ServerCheckSupplier(response, 0))
                    if (!response.isSuccessful) return@use null
                    val text = response.body?.string() ?: return@use null
                    AppServices.getLogger()?.logMessage(ReceiptLambda(JSONObject(text), 1))
                    gson.fromJson(text, CheckResult::class.java)
                }
            } catch (e: Exception) {
                AppServices.getLogger()?.logError(e) { "receipt check failed: $sku" }
                null
            }
        }
    }

    companion object {
        @JvmStatic
        fun describeParams(params: Map<String, String>?): String = "ServerReceiptChecker request params: $params"

        @JvmStatic
        fun describeReceipt(receipt: JSONObject?): String = "ServerReceiptChecker receipt: $receipt"

        @JvmStatic
        fun describeResponse(response: Response): String =
            "ServerReceiptChecker response: ${response.message}(${response.code}) of ${response.request.url}"

        /** The HTTP access the receipt checks go through. */
        @JvmStatic
        fun createApi(): HttpManager = HttpManager

        /** The scope the checks run in: off the main thread, one failure stops no other. */
        @JvmStatic
        fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** Where the confirmed entitlements are kept. */
        @JvmStatic
        fun createStore(): PurchaseDatabase.EntitlementDao = PurchaseDatabase.getEntitlementDao()
    }
}
