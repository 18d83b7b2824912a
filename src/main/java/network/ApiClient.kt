package network

import app.network.HttpClients
import okhttp3.Request
import okhttp3.Response

/**
 * A client for one API host: each request carries [headers] and the keys that [apiKeyProvider] and
 * [secretKeyProvider] give when the request is made. Requests go through the app's shared client,
 * so they reach HttpClientKt.serverOverride when that is set.
 */
class ApiClient(
    val hostName: String,
    val apiKeyProvider: () -> Any,
    val secretKeyProvider: () -> Any,
    val headers: Map<String, String>,
) {
    fun get(path: String): Response {
        val builder = Request.Builder().url(hostName.trimEnd('/') + "/" + path.trimStart('/'))
        for ((name, value) in headers) {
            builder.header(name, value)
        }
        builder.header("x-api-key", apiKeyProvider().toString())
        builder.header("x-api-secret", secretKeyProvider().toString())
        return HttpClients.okHttpClient.newCall(builder.build()).execute()
    }
}
