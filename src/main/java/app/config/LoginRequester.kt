/*
 * Collects device, hardware and installed-app details into a DeviceInfoModel, serialises it to
 * JSON and POSTs it to a configured URL, returning the parsed LoginResultModel. Headers come from
 * Config, identifiers from DeviceIdStore, and the rest from Build, ActivityManager and
 * DeviceInfoSupplier. The HTTP client is derived from the injected base client with a body-level
 * logging interceptor that routes output through HttpLogger back to this class's listener.
 * UidManager creates one instance and calls requestLogin whenever it needs a fresh uid.
 */
package app.config

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.device.DeviceInfoSupplier
import deviceid.DeviceIdStore
import app.support2.unsafeLazy
import app.util3.TaggedLogger
import com.android.now.uid.deviceinfo.DeviceInfoModel
import com.android.now.uid.deviceinfo.ExternalDeviceFingerprint
import com.android.now.uid.deviceinfo.InstallProductTime
import com.android.now.uid.deviceinfo.InternalDeviceFingerprint
import com.android.now.uid.model.LoginResultModel
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import social.TargetApp
import java.io.IOException
import java.util.Locale

class LoginRequester(
    val baseHttpClient: OkHttpClient,
    val deviceInfoSupplier: DeviceInfoSupplier,
    val config: Config,
    val listener: TaggedLogger?,
    val requestUrl: String,
    val gson: Gson,
) {

    /**
     * Runs the request synchronously on the calling thread, so callers must be off the main
     * thread; network failures surface as IOException, and a response without a body yields null.
     */
    @Throws(IOException::class)
    fun requestLogin(): LoginResultModel? {
        val headers = mapOf(
            "X-Synerix-App-Name" to config.appName,
            "X-Synerix-Version" to config.appVersionName,
            "X-Synerix-Version-Code" to config.appVersionCode.toString()
        )
        // Both identifiers are read by key and sent unchanged as the gaid and uuid fields.
        val gaid = DeviceIdStore.getId("advert_id")
        val uuid = DeviceIdStore.getId("android_id")

        val externalFp = ExternalDeviceFingerprint(
            platform = "Android",
            platformVersion = Build.VERSION.RELEASE,
            localeCountry = Locale.getDefault().country,
            density = deviceInfoSupplier.context.resources.displayMetrics.density,
        )
        val totalCPU = Runtime.getRuntime().availableProcessors();
        val platformDev = Build.HARDWARE;
        var memStr = "0"
        val appVersion = deviceInfoSupplier.appVersion
        // MemoryInfo is filled in place by getMemoryInfo, then read back.
        ActivityManager.MemoryInfo().let { outInfo ->
            (deviceInfoSupplier.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).apply {
                getMemoryInfo(outInfo)
                // Integer division turns bytes into whole MiB, dropping any remainder.
                val value = outInfo.totalMem / 1024L / 1024L
                // Rounds up to a marketing size: 5632 MiB falls in 4096 until 6144 and reports
                // "6GB"; at 16384 MiB or more it divides instead, so 20480 MiB gives "20GB".
                memStr = when (value) {
                    in 0L until 1024L -> "1GB"
                    in 1024L until 2048L -> "2GB"
                    in 2048L until 3072L -> "3GB"
                    in 3072L until 4096L -> "4GB"
                    in 4096L until 6144L -> "6GB"
                    in 6144L until 8192L -> "8GB"
                    in 8192L until 12288L -> "12GB"
                    in 12288L until 16384L -> "16GB"
                    else -> "${value / 1024L}GB"
                }
            }
        }
        val dev: String = Build.FINGERPRINT;
        val brd = Build.BRAND;
        val mf = Build.MANUFACTURER;
        val prd = Build.PRODUCT;
        val mld = Build.MODEL;

        // Each lookup is per package; the twelve results are passed positionally below, so their
        // order must match InstallProductTime's parameters.
        val fbInstallTime = deviceInfoSupplier.installTime(TargetApp.Fb.appPackage)
        val fbLiteInstallTime = deviceInfoSupplier.installTime(TargetApp.Fblite.appPackage)
        val fbMessengerInstallTime = deviceInfoSupplier.installTime(TargetApp.Fbmessenger.appPackage)
        val instagramInstallTime = deviceInfoSupplier.installTime(TargetApp.Instagram.appPackage)
        val instagramliteInstallTime = deviceInfoSupplier.installTime(TargetApp.Instagramlite.appPackage)
        val tiktokInstallTime = deviceInfoSupplier.installTime(TargetApp.Tiktok.appPackage)
        val tiktokliteInstallTime = deviceInfoSupplier.installTime(TargetApp.Tiktoklite.appPackage)
        val whatsappInstallTime = deviceInfoSupplier.installTime(TargetApp.Whatsapp.appPackage)
        val snapchatInstallTime = deviceInfoSupplier.installTime(TargetApp.Snapchat.appPackage)
        val spotifyInstallTime = deviceInfoSupplier.installTime(TargetApp.Spotify.appPackage)
        val lineInstallTime = deviceInfoSupplier.installTime(TargetApp.Line.appPackage)
        val twitterInstallTime = deviceInfoSupplier.installTime(TargetApp.Twitter.appPackage)
        val productInstallTime = InstallProductTime(
            fbInstallTime, fbLiteInstallTime, fbMessengerInstallTime, instagramInstallTime, instagramliteInstallTime,
            tiktokInstallTime, tiktokliteInstallTime, whatsappInstallTime, snapchatInstallTime, spotifyInstallTime, lineInstallTime, twitterInstallTime
        )
        val internalFp = InternalDeviceFingerprint(
            cpuCores = totalCPU,
            device = platformDev,
            memorySize = memStr,
            fingerprint = dev,
            brand = brd,
            manufacturer = mf,
            product = prd,
            model = mld,
            productInstallTime = productInstallTime
        )

        // The id field carries this app's own package name.
        val deviceInfoModel = DeviceInfoModel(
            id = deviceInfoSupplier.packageName,
            version = appVersion,
            gaid = gaid,
            uuid = uuid,
            externalDeviceFingerprint = externalFp,
            internalDeviceFingerprint = internalFp,
        )

        // Serialised with the supplier's Gson, while the response uses the constructor's Gson.
        val device = deviceInfoSupplier.gson.toJson(deviceInfoModel)
        // Logs the whole outgoing JSON body, identifiers included.
        listener?.logInfo { device }

        val call = lazyHttpClient.value.newCall(Request.Builder().apply {
            url(requestUrl)
            post(device.toRequestBody("application/json".toMediaType()))
            // header replaces any earlier value for the same name, so each entry appears once.
            headers.forEach { e -> header(e.key, e.value) }
        }.build())

        // The Firebase wrapper executes the call and records it for performance monitoring; the
        // body is read fully as a string before parsing.
        val loginModel = FirebasePerfOkHttpClient.execute(call).body?.string()?.let {
            gson.fromJson(it, LoginResultModel::class.java)
        }
        listener?.logInfo { loginModel.toString() }
        return loginModel
    }

    /**
     * Built from baseHttpClient.newBuilder, so it shares the base client's settings and adds only
     * the logging interceptor.
     */
    val lazyHttpClient = unsafeLazy {
        val builder = baseHttpClient.newBuilder()
        with(HttpLoggingInterceptor(lazyLogger.value)) {
            // BODY level logs headers and full bodies of both request and response through
            // lazyLogger.
            this.level = HttpLoggingInterceptor.Level.BODY
            return@with builder.addInterceptor(this)
        }.build()
    }

    val lazyLogger = unsafeLazy {
        HttpLogger(this)
    }
}
