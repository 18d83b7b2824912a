package app.version

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.log.AnalyticsHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.ui.common.UiUtils
import app.util3.AppInfo
import app.util3.UpdateCallback

/**
 * Decides whether the running version needs to be reported by comparing it with the server's known
 * version. A cached online version that is at or above the current one ends the check with no
 * network call. Otherwise it fetches the online version for the package and channel. If that
 * version is at or above the current one, it is cached. If not, AppVersionReporter reports the
 * current version, unless a successful report at or above it is already stored. Every failure is
 * passed to reporter.logError and is not thrown.
 */
suspend fun checkOnlineVersion(
    channelAndVersion: String,
    context: Context,
    reporter: UpdateCallback,
    appName: String
) {
    // The value has the form "<version>-<channel>"
    val dashIndex = channelAndVersion.indexOf("-")
    // Only the first dash splits the value: "1.2-store-x" gives version "1.2" and channel
    // "store-x", and a value with no dash gets an empty channel.
    val version = if (dashIndex >= 0) channelAndVersion.substring(0, dashIndex) else channelAndVersion
    val channel = if (dashIndex >= 0) channelAndVersion.substring(dashIndex + 1) else ""
    val sharedPref = context.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE)
    val cachedVersion = sharedPref.getString("key_online_version", "")
    // With no cached value, the check always goes to the network.
    if (!cachedVersion.isNullOrEmpty()) {
        val isCachedUpToDate = UiUtils.compareVersions(cachedVersion, version) >= 0
        val logger = AnalyticsHolder.instance
        logger.tag("AppVersion")
        logger.log { "cached online version: $cachedVersion, current version: $version" }
        if (isCachedUpToDate) {
            return
        }
    }
    try {
        val client = Request.Builder()
        client.url("https://api.versions.example/appsOnlineVersions")
        val requestBody = JSONObject()
        requestBody.put("app_package_name", appName)
        requestBody.put("app_dist_channel", channel)
        val body = requestBody.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val call = AppVersionReporter.httpClient.value.newCall(client.post(body).build())
        val response = FirebasePerfOkHttpClient.execute(call)
        val message = response.message
        val code = response.code

        // code and message are the HTTP status, not the body's own code field.
        if (response.isSuccessful) {
            // An empty body makes JSONObject throw, which reaches reporter.logError through the
            // catch at the end.
            val responseBody = JSONObject(response.body?.string() ?: "")
            if (responseBody.optInt("code", -1) == 200) {
                val data = responseBody.optJSONObject("data")
                // A missing data object gives null and a missing version gives "", and both fall
                // through to the "Online version is empty" error.
                val onlineVersion = data?.optString("version")
                if (!onlineVersion.isNullOrEmpty()) {
                    val isLatest = UiUtils.compareVersions(
                        onlineVersion,
                        version
                    ) >= 0
                    if (isLatest) {
                        // Caching this lets the next call return early at the cache check above.
                        sharedPref.edit()
                            .putString("key_online_version", onlineVersion)
                            .apply()
                    } else {
                        val reportedVersion =
                            sharedPref.getString(
                                "key_report_success_version",
                                ""
                            )
                        // A report is needed when none has succeeded yet or the last successful
                        // one is older; for example, stored "1.0" with current "1.1" reports
                        // again.
                        if (reportedVersion.isNullOrEmpty() || UiUtils.compareVersions(
                                reportedVersion,
                                version
                            ) < 0
                        ) {
                            val uuid = if (AppVersionReporter.uuidProvider != null) AppInfo.getRemoteId() else ""
                            // This runs within this call. Its request errors are logged inside it,
                            // but a JSONException while building the payload reaches the catch
                            // below.
                            AppVersionReporter.reportChannelVersion(
                                context,
                                channel,
                                appName,
                                version,
                                uuid
                            )
                        }
                    }

                    // This line runs after either branch and then returns, so the empty-version
                    // error below is reached only when no version was found.
                    AnalyticsHolder.instance
                        .log { "online version: $onlineVersion, current version: $version, up to date: $isLatest" }
                    return
                }

                reporter.logError(Exception("Online version is empty"))
            } else {
                // The HTTP request succeeded, but the body's code was not 200.
                reporter.logError(
                    Exception(
                        "Error " + code + ": " + message
                    )
                )
            }
        } else {
            // Closes the unread response here, since the success path closes it only by reading
            // the body.
            response.close()
            reporter.logError(
                Exception(
                    "Http " + code + ": " + message
                )
            )
        }
    } catch (e: Exception) {
        // This catches network, parsing and reporting exceptions, so the coroutine finishes
        // without throwing.
        reporter.logError(e)
    }
}
