package app.jsbridge

import app.network.HttpClients
import com.synerix.android.ump.jsrunner.JsExecutor
import com.synerix.android.ump.jsrunner.js.JsEngine
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import sp.w_2

class HttpRequestCallback : JsEngine.JsCallback {
    override fun onCallback(vararg args: Any?): Any? {
        if (args.size < 3) {
            JsExecutor.spLogger.error {
                "Invalid fetch2 args number:${args.size}"
            }
            return null
        }
        return runCatching {
            val method = args[0].toString()
            val url = args[1].toString()
            val options = args[2] as? Map<*, *>
            val headerMap = options?.get("headers") as? Map<*, *>
            val bodyContent = options?.get("body") as? String
            val followRedirects = (options?.get("followRedirects") as? Boolean) ?: true
            JsExecutor.networkCostTime = 0
            //构造OkHttp请求
            val requestBuilder = Request.Builder()
            requestBuilder.url(url)
            headerMap?.forEach {
                requestBuilder.addHeader("${it.key}", it.value.toString())
            }
            when (method.uppercase()) {
                "GET" -> {
                    requestBuilder.method("GET", null)
                }

                "HEAD" -> {
                    requestBuilder.method("HEAD", null)
                }

                "POST" -> {
                    bodyContent?.takeIf { it.isNotEmpty() }?.also {
                        if (it.contains("body_type")) {
                            val bodyJson = JSONObject(it)
                            val bodyType = bodyJson.getString("body_type")
                            val bodyContent = bodyJson.getString("body_content")
                            val body = bodyContent.toRequestBody(w_2.u(bodyType))
                            requestBuilder.post(body)
                        } else {
                            requestBuilder.post(
                                it.toRequestBody(null)
                            )
                        }
                    } ?: requestBuilder.post("".toRequestBody(null))

                }

                else -> {
                    val body = bodyContent?.takeIf { it.isNotEmpty() }?.let {
                        if (it.contains("body_type")) {
                            val bodyJson = JSONObject(it)
                            val bodyType = bodyJson.getString("body_type")
                            bodyJson.getString("body_content").toRequestBody(w_2.u(bodyType))
                        } else {
                            it.toRequestBody(null)
                        }
                    } ?: "".toRequestBody(null)
                    requestBuilder.method(method.uppercase(), body)
                }
            }
            val request = requestBuilder.build()
            val startTime = System.currentTimeMillis()
            val client = HttpClients.okHttpClient
            val newClient = if (client.followRedirects == followRedirects) {
                client
            } else {
                client.newBuilder().followRedirects(followRedirects).build()
            }
            val response = FirebasePerfOkHttpClient.execute(newClient.newCall(request))
            JsExecutor.networkCostTime += (System.currentTimeMillis() - startTime)
            val resultJson = JSONObject()
            //statusCode
            resultJson.put("statusCode", response.code)
            //url
            response.networkResponse?.also {
                resultJson.put("url", it.request.url)
            } ?: resultJson.put("url", "")
            //header
            val jsonMap = response.headers.toMultimap()
            val jsonObject = JSONObject(jsonMap)
            resultJson.put("headers", jsonObject.toString())
            //body
            val body = response.body?.string()
            resultJson.put("body", body)
            return resultJson.toString()
        }.exceptionOrNull()?.let { e ->
            JsExecutor.spLogger.error {
                e.stackTraceToString()
            }
            Unit
        }
    }
}
