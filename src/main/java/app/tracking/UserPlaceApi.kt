/*
 * Posts an app_uid as JSON to the user-place endpoint and parses the reply into an
 * EventResultModel. fetchUserPlace has CloudApiSigner sign a URL built from the base URL, path and
 * the exact JSON body, then copies the token and date query parameters off that signed URL into
 * headers alongside the configured app name and version. The request goes to the unsigned base URL
 * through OkHttp, wrapped by Firebase Performance tracing, and the call blocks until the response
 * arrives.
 */
package app.tracking

import android.net.Uri
import app.messages.TextMessage
import app.util3.TaggedLogger
import cloudapi.CloudApiRequest
import cloudapi.CloudApiSigner
import com.synerix.android.dynamicevent.model.EventResultModel
import com.synerix.android.purchase2.data.repo.ServerCheckSupplier
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class UserPlaceApi(
    private val config: AppConfig,
    private val httpClient: OkHttpClient,
    private val signer: CloudApiSigner,
    private val baseUrl: String,
    private val logger: TaggedLogger?
) {
    private val gson = Gson()

    @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun fetchUserPlace(appUid: String): EventResultModel? {
        val payload = hashMapOf(Pair("app_uid", appUid))
        val baseUri = CloudApiRequest(Uri.parse(baseUrl), "/v1/user_place", "v1/user_place", 26)
        // This one string is both signed and sent as the body, so the signature covers the bytes
        // the server receives.
        val payloadJson = gson.toJson(payload)
        // The signed URL carries the token and date that are sent as headers
        val signedUrl = Uri.parse(CloudApiSigner.signUrl(signer, baseUri, payloadJson))

        val appName = config.appName
        val version = config.appVersionName
        // A missing token or date becomes an empty header value instead of failing.
        val token = signedUrl.getQueryParameter("x-synerix-token") ?: ""
        val date = signedUrl.getQueryParameter("x-synerix-date") ?: ""
        val headers = mapOf(
            Pair("X-Synerix-App-Name", appName),
            Pair("X-Synerix-Version", version),
            Pair("X-Synerix-Token", token),
            Pair("X-Synerix-Date", date)
        )

        val requestBuilder = Request.Builder()
        // The request targets baseUrl itself, not the signed URL; signing data reaches the server
        // only through headers.
        requestBuilder.url(baseUrl)
        val mediaType = "application/json".toMediaType()
        val requestBodyInstance = payloadJson.toRequestBody(mediaType)
        requestBuilder.post(requestBodyInstance)

        for (headerEntry in headers.entries) {
            requestBuilder.addHeader(headerEntry.key, headerEntry.value)
        }

        val request = requestBuilder.build()
        // execute is synchronous: it blocks the calling thread and throws IOException on network
        // failure.
        val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
        logger?.debug(ServerCheckSupplier(response, 3))
        val body = response.body
        // Whatever the status code, a present body is read once and parsed; malformed JSON throws
        // from Gson, and a missing body returns null.
        if (body != null) {
            val responseBody = body.string()
            if (responseBody != null) {
                logger?.debug(TextMessage(responseBody, 5))
                return gson.fromJson(responseBody, EventResultModel::class.java)
            }
        }
        return null
    }
}
