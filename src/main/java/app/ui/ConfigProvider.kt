package app.ui

import app.config2.RemoteConfigHolder
import app.util3.AppScopes
import kotlinx.coroutines.launch

/**
 * The remote config callbacks App gives RemoteConfigManager2:
 * 21 -> fetch-and-activate finished (true when it succeeded): publishes RemoteConfigHolder.enabledState;
 * 22 -> a key changed by a realtime update: published on RemoteConfigHolder.events, which
 * app.startup.ConfigSync passes on to the module registry's listeners.
 */
class ConfigProvider(private val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            21 -> (RemoteConfigHolder.enabledState as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = value as Boolean
            else -> {
                val key = value as String
                // the flow keeps no buffer: the key waits for its collector
                AppScopes.io.launch { (RemoteConfigHolder.events as kotlinx.coroutines.flow.MutableSharedFlow<Any?>).emit(key) }
            }
        }
    }
}
