package zj

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * The HTTP call of the site parsers: one request with the given headers, sent as POST when a body
 * is given and as GET otherwise. The caller closes the response.
 */
object HttpClientKt {

    private val client: OkHttpClient by lazy { OkHttpClient() }

    /**
     * When set, every request goes to this server instead of the host named in its URL (path and
     * query are kept). Runs and tests point it at a local server.
     */
    @Volatile
    var serverOverride: HttpUrl? = null

    fun execute(url: String, headers: Map<String, String>, body: RequestBody?): Response {
        val builder = Request.Builder().url(resolve(url))
        for ((name, value) in headers) {
            builder.header(name, value)
        }
        if (body != null) {
            builder.post(body)
        }
        return client.newCall(builder.build()).execute()
    }

    private fun resolve(url: String): HttpUrl {
        val target = url.toHttpUrl()
        val server = serverOverride ?: return target
        return target.newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .build()
    }
}
