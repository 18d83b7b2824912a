/*
 * Reports the app's package name, channel, version and uuid as JSON to a fixed endpoint. The call
 * is synchronous, through the Firebase Performance wrapper and the shared lazily obtained OkHttp
 * client. Only when the HTTP status succeeds and the body's code field is 200 is the version
 * stored under key_report_success_version in sp_app_version_control. checkOnlineVersion reads that
 * key to avoid reporting the same version again. Any other outcome stores nothing, so the report
 * is retried on a later check.
 */
package app.version

import android.content.Context
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.log.AnalyticsHolder
import app.network.HttpClients
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import app.util3.UpdateCallback

object AppVersionReporter {
    /**
     * checkOnlineVersion only tests whether this is null, to decide whether to send a remote id or
     * an empty uuid.
     */
    var uuidProvider: UpdateCallback? = null
    /**
     * OnlineVersionCheck also uses this client, so both requests share one OkHttp instance.
     */
    val httpClient = lazy {
        HttpClients.okHttpClient
    }

    @Throws(JSONException::class)
    fun reportChannelVersion(
        context: Context,
        channel: String,
        packageName: String,
        version: String,
        uuid: String
    ) {
        val requestBuilder = Request.Builder()
        requestBuilder.url("https://api.versions.example/reportAppChannelVersion")
        val payload = JSONObject()

        payload.put("app_package_name", packageName)
        payload.put("app_dist_channel", channel)
        payload.put("app_version", version)
        payload.put("app_uuid", uuid)

        val requestBody = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        try {
            // The call blocks until the response arrives, and Android rejects network calls on the
            // main thread.
            val call = httpClient.value.newCall(requestBuilder.post(requestBody).build())
            // use closes the response on every path, including the early return.
            FirebasePerfOkHttpClient.execute(call).use { response ->
            if (response.isSuccessful) {
                // An empty or non-JSON body makes JSONObject throw, which lands in the catch below
                // as a warning.
                val responseBody = JSONObject(response.body?.string() ?: "")
                if (responseBody.optInt("code", -1) == 200) {
                    context.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE)
                        .edit().putString("key_report_success_version", version)
                        .apply()
                    return
                }
            }
            }
        } catch (e: Exception) {
            val logger = AnalyticsHolder.instance
            logger.tag("AppVersion")
            if (logger.isLoggable(Log.WARN)) {
                // The message is only built once a logger actually accepts the warning
                var message: String? = null
                for (tree in AnalyticsHolder.trees) {
                    if (message == null && tree.isLoggable(Log.WARN)) {
                        message = "ReportAppChannelVersionTask failed"
                    }
                    tree.log(Log.WARN, message, e)
                }
            }
        }
    }
}
