package app.http2

import com.bumptech.glide.c_2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import lx.b0_2
import lx.e0_2

class HttpProbe(private val httpClient: b0_2) {

    /**
     * Every Throwable, including the one thrown for a rejected response, ends as false; true means
     * the response passed that check.
     */
    fun sendRequest(targetUrl: String, map: Map<String, String>): Boolean {
        return try {
            val builder = e0_2()
            builder.i(targetUrl)
            builder.g(c_2.B(map))
            val request = builder.b()
            val response = FirebasePerfOkHttpClient.execute(httpClient.b(request))
            if (!response.h()) {
                throw Exception("${response.d} ${response.c}")
            }
            true
        } catch (t: Throwable) {
            false
        }
    }
}
