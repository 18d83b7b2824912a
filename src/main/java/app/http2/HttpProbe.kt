/*
 * Sends a POST request built from a string map and reduces the outcome to a true or false result.
 */
package app.http2

import com.bumptech.glide.c_2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpProbe(private val httpClient: OkHttpClient) {

    fun sendRequest(targetUrl: String, map: Map<String, String>): Boolean {
        return try {
            val builder = Request.Builder()
            builder.url(targetUrl)
            // The body is produced from the map by `c_2.B`.
            builder.post(c_2.B(map))
            val request = builder.build()
            // `use` closes the response whether the status check passes or throws.
            FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use { response ->
                if (!response.isSuccessful) {
                    // A non-successful status is raised here only so that the catch below turns it
                    // into false.
                    throw Exception("${response.code} ${response.message}")
                }
            }
            true
        } catch (t: Throwable) {
            // Any throwable, including network or URL errors, gives false.
            false
        }
    }
}
