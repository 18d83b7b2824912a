package app.startup

import app.core.ModuleRegistry
import kotlinx.coroutines.flow.FlowCollector

/**
 * ConfigSync's collector of RemoteConfigHolder.events: passes each key a realtime remote config
 * update changed on to the listeners of the app's key-value registry (App adds the parse config's).
 */
internal object ConfigEventCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        ModuleRegistry.current()?.notifyChanged(value as String)
    }
}
