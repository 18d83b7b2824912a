package app.purchase

import app.network.HttpClients
import app.ui.common.OrderInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import zj.HttpClientKt

/**
 * Sends old store orders to the purchase server, which answers with the user accounts that hold
 * them. The server is the one the app's server setting names (HttpClientKt.serverOverride); with
 * no server set nothing is sent and the sync counts as failed.
 */
class HistoryUserClient {
    private val gson = Gson()

    /** Whether the sync succeeded, and the user ids the server returned. */
    suspend fun syncAccounts(orders: List<OrderInfo>): Pair<Boolean, List<String>> {
        val server = HttpClientKt.serverOverride ?: return false to emptyList()
        val url = server.newBuilder().addPathSegments("purchase/history").build()
        val body = gson.toJson(orders).toRequestBody("application/json".toMediaType())
        return withContext(Dispatchers.IO) {
            runCatching {
                HttpClients.okHttpClient.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
                    val text = response.body?.string()
                    if (!response.isSuccessful || text == null) {
                        false to emptyList()
                    } else {
                        true to gson.fromJson<List<String>>(text, object : TypeToken<List<String>>() {}.type).orEmpty()
                    }
                }
            }.getOrElse { false to emptyList() }
        }
    }
}
