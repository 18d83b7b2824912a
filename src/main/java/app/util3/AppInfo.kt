package app.util3

import app.services2.ServiceLocator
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
        return ServiceLocator.accountRes.value.getApiClient().remoteId ?: ""
    }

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

}
