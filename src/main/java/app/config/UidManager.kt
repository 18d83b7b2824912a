/*
 * Resolves the device's uid, preferring the one stored in the synerix account store and requesting
 * a new one only when the stored report version calls for it or no uid is stored. A fresh uid is
 * passed, along with report version 2, to AnalyticsReporter against that store, and version 2 is
 * the value that later keeps the stored uid. Any failure falls back to the stored uid, which may
 * be null. saveUidCoroutine drives fetchUid under lazyMutex and then releases lazyConfigStore.
 */
package app.config

import android.content.Context
import app.device.DeviceInfoSupplier
import app.http.AnalyticsReporter
import app.support2.unsafeLazy
import app.util3.TaggedLogger
import com.android.now.uid.model.LoginResultModel
import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex
import okhttp3.OkHttpClient
import java.util.concurrent.CountDownLatch

class UidManager(
    val context: Context,
    val config: Config,
    val deviceInfoSupplier: DeviceInfoSupplier,
    val uidCallback: (String) -> Unit,
    val gson: Gson,
    val baseHttpClient: OkHttpClient,
    val listener: TaggedLogger?
) {

    companion object {
        const val KEY_UID = "synerix_uid"
    }

    val saveConfigUrl = UidServer.resolve("https://uid-api.example/v1/uid/save_config")

    val isEnabled = true
    var savedUid: String? = null

    val lazyConfigStore = unsafeLazy<CountDownLatch> {
        CountDownLatch(1)
    }

    val lazyConfigReader = unsafeLazy<ConfigReader> {
        ConfigReader(context)
    }

    val lazyLoginRequester = unsafeLazy<LoginRequester> {
        LoginRequester(
            baseHttpClient,
            deviceInfoSupplier,
            config,
            listener,
            saveConfigUrl,
            gson
        )
    }

    val lazyMutex = unsafeLazy<Mutex> {
        Mutex()
    }

    /**
     * The local uid read is outside both try blocks, so a failure there propagates to the caller.
     */
    suspend fun fetchUid(): String? {
        val configReader = lazyConfigReader.value
        val localUid: String? = configReader.readStringConfig(configReader.storeLazy.value, KEY_UID)
        val isForceUpdate: Boolean
        try {
            val remoteConfigVer: Int = configReader.readIntConfig(configReader.storeLazy.value, "report_device_info_version", -1)
            // a stored version of 2, or none at all while enabled, keeps the local uid
            isForceUpdate = remoteConfigVer != 2 && (!isEnabled || remoteConfigVer > 0)
            listener?.logInfo { localUid.toString() }
        } catch (e: Throwable) {
            listener?.logError(e) { "fetchUid failed" }
            return localUid
        }
        try {
            if (!localUid.isNullOrEmpty()
                && isForceUpdate.not()
            ) {
                listener?.logInfo { "fetch uid enabled force=false uid=$localUid" }
                return localUid
            } else {
                listener?.logInfo { "fetch uid enabled force=true uid=$localUid" }
            }
            val response: LoginResultModel? = lazyLoginRequester.value.requestLogin()
            // A missing or empty uid throws, which the catch below turns into a return of the
            // local uid.
            val synerixUid: String = response?.data?.run {
                uid?.takeIf { it.isNotEmpty() }
            } ?: throw IllegalStateException("Uid generate failed, response=$response")
            listener?.logInfo { "fetched uid=$synerixUid" }
            AnalyticsReporter.execute(configReader.storeLazy.value, ReportUidAction(synerixUid, null))
            // Version 2 is the value the force check above treats as current.
            AnalyticsReporter.execute(configReader.storeLazy.value, ReportDeviceInfoVersionAction(2, null))
            return synerixUid
        } catch (e: Throwable) {
            listener?.logError(e) { "fetchUid failed" }
        }
        return localUid
    }
}
