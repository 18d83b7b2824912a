package app.startup

import app.config2.RemoteConfigHolder
import app.services2.ServiceLocator

internal object ConfigSync {

    suspend fun sync() {
        // Result is discarded; the cast only checks the type, throwing on mismatch.
        ServiceLocator.getFestivalRes() as RemoteConfigHolder
        // Never returns: the shared flow is collected for as long as the caller is active
        RemoteConfigHolder.events.collect(ConfigEventCollector)
    }
}
