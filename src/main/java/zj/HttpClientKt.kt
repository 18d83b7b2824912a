package zj

import app.network.HttpClients
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * The HTTP call of the site parsers: one request with the given headers, sent as POST when a body
 * is given and as GET otherwise. The caller closes the response. It goes through the shared
 * client, which applies [serverOverride].
 */
object HttpClientKt {

    /**
     * When set, every request goes to this server instead of the host named in its URL (path and
     * query are kept). Runs and tests point it at a local server.
     */
    @Volatile
    var serverOverride: HttpUrl? = null

    /** The url as the shared client sends it: on [serverOverride] when that is set, else unchanged. */
    fun resolve(url: String): String {
        val server = serverOverride ?: return url
        return onServer(url.toHttpUrl(), server).toString()
    }

    /** [url] moved onto [server]: its scheme, host and port, with the path and query kept. */
    fun onServer(url: HttpUrl, server: HttpUrl): HttpUrl =
        url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()

    fun execute(url: String, headers: Map<String, String>, body: RequestBody?): Response {
        val builder = Request.Builder().url(url)
        for ((name, value) in headers) {
            builder.header(name, value)
        }
        if (body != null) {
            builder.post(body)
        }
        return HttpClients.okHttpClient.newCall(builder.build()).execute()
    }
}
