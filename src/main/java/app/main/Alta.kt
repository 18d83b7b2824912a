package app.main

import com.amazonaws.http.HttpMethodName
import com.synerix.android.secretkey.aws.AwsKeyProvider
import java.io.IOException
import java.net.URI
import okhttp3.HttpUrl.Companion.toHttpUrl
import zj.HttpClientKt

/**
 * The banner server's request builder, tagged with [appTag]. Its keys come from the AWS key provider;
 * unsigned requests need none. Requests are built for the app's server setting
 * (HttpClientKt.serverOverride): with no server set, no request is built.
 */
class Alta(val appTag: String) : AwsKeyProvider() {

    fun getUrl(baseUrl: String, unsigned: Boolean): Signer = Signer(baseUrl, unsigned)

    inner class Signer(val baseUrl: String, val unsigned: Boolean) {

        fun signRequest(
            path: String,
            params: Map<String, String>,
            method: HttpMethodName,
            body: ByteArray?,
        ): SignResult {
            val server = HttpClientKt.serverOverride ?: throw IOException("no server set for $baseUrl")
            val url = (baseUrl.trimEnd('/') + path).toHttpUrl().newBuilder()
                .scheme(server.scheme)
                .host(server.host)
                .port(server.port)
                .apply { for ((k, v) in params) addQueryParameter(k, v) }
                .build()
            val headers = linkedMapOf("x-app-tag" to appTag)
            if (!unsigned) {
                headers["x-api-key"] = getAwsKey()
            }
            return SignResult(URI(url.toString()), SignedRequest(method, headers, body))
        }
    }

    class SignedRequest(val method: HttpMethodName, val headers: Map<String, String>, val body: ByteArray?)

    class SignResult(val signedUrl: URI, val request: SignedRequest)
}
