package com.synerix.android.purchase2.data.repo

import com.synerix.android.purchase2.data.db.PurchaseDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Response
import org.json.JSONObject

/**
 * The purchase server's receipt check, as far as the built code calls it: the texts its log lines
 * use for a request's params, a receipt and a response.
 */
class ServerReceiptChecker {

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
