/*
 * Fetches the banner list from a signed GET endpoint, with a second host as a fallback, and builds
 * a time-stamped advert key. Both signed-URL helpers come from the one primaryServer instance and
 * differ only in base URL. fetchBanners signs both requests first, then tries the backup only if
 * the primary call throws. A successful, non-empty body is parsed into a BannerConfig; every other
 * outcome yields null.
 */
package app.main

import app.analytics3.Analytics
import app.services2.ServiceLocator
import app.support2.unsafeLazy
import app.ui.model.BannerConfig
import app.ui.model.BannerInfo
import com.amazonaws.http.HttpMethodName
import deviceid.DeviceIdStore
import ia.PersistentIds as UserIdStore
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.URISyntaxException

object BannerRepository {

    val primaryServer = unsafeLazy {
        Alta(appTag = appTag)
    }

    private val primaryServerUrl by unsafeLazy {
        primaryServer.value.getUrl(
            UploadRepository.baseUrl,
            unsigned = true
        )
    }

    private val backupServerUrl by unsafeLazy {
        primaryServer.value.getUrl(
            "https://banner-backup.example",
            unsigned = true
        )
    }

    @Throws(IOException::class, URISyntaxException::class)
    fun fetchBanners(): BannerConfig? {
        // Signing happens outside runCatching, so a signing IOException or URISyntaxException
        // reaches the caller instead of triggering the fallback.
        val preSignResult = primaryServerUrl.signRequest(
            "/xd/banners",
            hashMapOf("user_id" to UserIdStore.get("app_custom_user_id")),
            HttpMethodName.GET,
            null
        )
        val backupServerResult = backupServerUrl.signRequest(
            "/prod/xd/banners",
            hashMapOf("user_id" to UserIdStore.get("app_custom_user_id")),
            HttpMethodName.GET,
            null
        )
        var response: Response? = null
        runCatching {
            val request = Request.Builder().url(preSignResult.signedUrl.toString())
                .get()
                .apply {
                    for ((k, v) in preSignResult.request.headers) {
                        addHeader(k, v)
                    }
                }
                .build()
            response = ServiceLocator.okHttpClient
                .newCall(request)
                .execute()
        }.onFailure {
            // Only a thrown exception leads here; an HTTP error status from the primary host stays
            // in response and is handled below without trying the backup.
            Analytics.logEvent("banner_error", "msg" to it.message)
            runCatching {
                val request = Request.Builder().url(backupServerResult.signedUrl.toString())
                    .get()
                    .apply {
                        for ((k, v) in backupServerResult.request.headers) {
                            addHeader(k, v)
                        }
                    }
                    .build()
                response = ServiceLocator.okHttpClient
                    .newCall(request)
                    .execute()
            }.onFailure {
                Analytics.logEvent("backup_banner_error", "msg" to it.message)
            }
        }
        val res = response
        // A null response means both calls threw. string() reads and closes the body, so only the
        // else branch needs an explicit close.
        if (res != null && res.isSuccessful) {
            res.body?.string()?.takeIf { it.isNotEmpty() }?.let {
                runCatching {
                    val jsonObject = JSONObject(it)
                    val data = jsonObject.optJSONArray("data")
                    val banners = arrayListOf<BannerInfo>()
                    AppLog.d { "banners: $data" }
                    data?.let { array ->
                        if (array.length() > 0) {
                            // For data [{"image_url":"a"},{"video_url":"v"}] this yields two
                            // BannerInfo entries; absent keys become empty strings through
                            // optString. A non-object element makes the parse throw, so the method
                            // returns null.
                            repeat(array.length()) {
                                val bannerObject = array.optJSONObject(it)
                                AppLog.d { "banner: $bannerObject" }
                                val ii = bannerObject.optString("image_url")
                                val vi = bannerObject.optString("video_url")
                                val ru = bannerObject.optString("redirect_url")
                                banners.add(BannerInfo(ii, vi, ru))
                            }
                            // runCatching is inline, so this return leaves fetchBanners itself; an
                            // absent or empty data array falls through to null.
                            return BannerConfig(banners)
                        }
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        } else {
            AppLog.d { "banner request failed: $res" }
            res?.close()
        }
        return null
    }

    fun buildAdvertKey(): String {
        val initAdvertId =
            DeviceIdStore.getId("advert_id")
        val advertId = DeviceIdStore.getId("advert_id")
        val time = System.currentTimeMillis()
        // For id "x" at millisecond 5, the key is "xACMEAPPxACMEAPP5".
        return buildString {
            append(initAdvertId)
            append(appTag)
            append(advertId)
            append(appTag)
            append(time)
        }
    }

    private const val appTag = "ACMEAPP"
}
