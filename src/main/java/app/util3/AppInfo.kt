package app.util3

import app.services2.ServiceLocator
import deviceid.DeviceIdStore
import ia.PersistentIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

object AppInfo {
    private val lazyDeviceId: Lazy<String> = lazy { "" }
    var appVersion: String = ""
    var countryCode: String = "UNKNOWN"
    var appName: String = ""
    private val lazyLocale: Lazy<String> = lazy { "" }
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val lazyPlatform: Lazy<String> = lazy { "ANDROID" }

    fun getRemoteId(): String {
        return ServiceLocator.accountRes.value.getApiClient().savedUid ?: ""
    }

    @JvmStatic
    fun isCountryKnown(): Boolean {
        // Both an empty code and the UNKNOWN placeholder count as unknown.
        return countryCode.isNotEmpty() && countryCode != "UNKNOWN"
    }

    /**
     * Returns at once if loadingState is already true; false when timeout milliseconds pass first.
     */
    suspend fun awaitFlag(timeout: Long): Boolean = withTimeoutOrNull(timeout) {
        loadingState.first { it }
    } == true

    /** The device's android_id ("" when the device has none). */
    val androidID: String
        get() = DeviceIdStore.getId("android_id")

    /** The app's own user id, kept across launches. */
    fun uniqueId(): String = PersistentIds.get("app_custom_user_id")

    /**
     * Settles where the user is (the SIM or locale country) and then opens loadingState, which the
     * splash waits on.
     */
    fun initAttribution() {
        countryCode = SystemUtils.getSimCountry()
        loadingState.value = true
    }

}
