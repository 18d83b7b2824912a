/*
 * Lets JS run a blocking HTTP call, taking the URL first and an optional options map second. The
 * map's headers are added, and a non-blank body turns the request into a POST; otherwise the
 * builder's default GET is used. The time spent in the call is stored in
 * JsExecutor.networkCostTime, and the response body text is returned.
 */
package app.jsbridge

import com.synerix.android.ump.jsrunner.JsExecutor
import com.synerix.android.ump.jsrunner.js.JsEngine.JsCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import zj.httpClient

class HttpRequestCallback2 : JsCallback {
    override fun onCallback(vararg args: Any?): Any? = if (args.size >= 2) try {
        // Reset at the start of each call so the shared value reflects only this request.
        JsExecutor.networkCostTime = 0L
        val builder = Request.Builder()
        builder.url(args[0].toString())
        val mapOptions = args[1] as? Map<*, *>
        if (mapOptions != null) {
            val headers = mapOptions["headers"] as? Map<*, *>
            headers?.forEach { entry ->
                builder.addHeader(entry.key.toString(), entry.value.toString())
            }
            val body = mapOptions["body"] as String?
            if (!body.isNullOrBlank()) {
                // A body containing "body_type" is parsed as JSON. For example,
                // {"body_type":"application/json","body_content":"{}"} posts "{}" as
                // application/json, and an unparsable type gives a null media type.
                if (body.contains("body_type")) {
                    val jSONObject = JSONObject(body)
                    val type = jSONObject.getString("body_type")
                    val content = jSONObject.getString("body_content")
                    builder.post(content.toRequestBody(type.toMediaTypeOrNull()))
                } else {
                    builder.post(body.toRequestBody(null))
                }
            }
        }
        val request = builder.build()
        val currentTimeMillisBeforeExe = System.currentTimeMillis()
        // execute is synchronous, so the calling thread blocks until the response arrives.
        val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
        JsExecutor.networkCostTime += System.currentTimeMillis() - currentTimeMillisBeforeExe
        response.body?.string()
    } catch (th: Throwable) {
        Result.failure<Any?>(th).exceptionOrNull()?.let { throwable ->
            JsExecutor.spLogger.error { "httpRequest failed: $throwable" }
        }
    } else {
        JsExecutor.spLogger.error { "httpRequest: invalid args ${args.contentToString()}" }
        null
    }
}
