/*
 * Sends one parse outcome report as a JSON POST and logs how it went. The companion's call builds
 * a fresh instance from the report fields and invokes it. invoke nests the fields under a "data"
 * object and posts them with the companion's shared client and JSON media type, blocking the
 * current thread until the response comes back. Error statuses and thrown errors are only logged,
 * so a report never fails its caller and returns nothing.
 */
package app.common

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.network.HttpClients
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.platform.SharePlatform

class ReportParseResult(
    private val parseName: String,
    private val resultCode: Int,
    private val appVersion: String,
    private val country: String,
    private val requestUrl: String,
    private val appInfo: SharePlatform
) {
    private var scope: CoroutineScope? = null

    suspend operator fun invoke(scope: CoroutineScope) {
        this@ReportParseResult.scope = scope
        // The body has the shape {"data":{"parseName":…,"errCode":…,"appVersion":…,"country":…}},
        // with resultCode sent under the errCode key.
        val dataJson = JSONObject().apply {
            put("data", JSONObject().apply {
                put("parseName", parseName)
                put("errCode", resultCode)
                put("appVersion", appVersion)
                put("country", country)
            })
        }.toString()
        val requestBody = dataJson.toRequestBody(mediaType.value)
        val request = Request.Builder()
            .url(requestUrl)
            .post(requestBody)
            .build()
        // Exceptions from executing the call, such as network I/O errors, end up in onFailure and
        // are not rethrown.
        runCatching {
            // use closes the response once its status is logged, and appInfo appears only in the
            // success log line.
            FirebasePerfOkHttpClient.execute(reportClient.value.newCall(request)).use { response ->
                if (response.isSuccessful) {
                    Log.d(
                        "ParseRealtimeReport",
                        "reportParseResult:: success - parseName=$parseName, resultCode=$resultCode " +
                                "(appInfo=$appInfo|$appVersion|$country)"
                    )
                } else {
                    Log.d(
                        "ParseRealtimeReport",
                        "reportParseResult:: failed - parseName=$parseName, resultCode=$resultCode," +
                                " response_cause=${response.message}"
                    )
                }
            }
        }.onFailure { error ->
            error.printStackTrace()
            Log.d(
                "ParseRealtimeReport",
                "reportParseResult:: failed - parseName=$parseName, resultCode=$resultCode, response_cause=${error.message}"
            )
        }
    }

    companion object {
        /** The reports run here, off the caller's thread. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /**
         * This is parsed once on first access and then shared by every report.
         */
        val mediaType: Lazy<MediaType> = lazy { "application/json; charset=utf-8".toMediaType() }

        /** The shared client, which sends to HttpClientKt.serverOverride when that is set. */
        val reportClient: Lazy<OkHttpClient> = lazy { HttpClients.okHttpClient }

        /**
         * This creates a new instance per report and waits for its request to finish before
         * returning.
         */
        suspend fun call(
            parseName: String,
            resultCode: Int,
            appVersion: String,
            country: String,
            requestUrl: String,
            appInfo: SharePlatform
        ) {
            ReportParseResult(parseName, resultCode, appVersion, country, requestUrl, appInfo).invoke(scope)
        }
    }
}
