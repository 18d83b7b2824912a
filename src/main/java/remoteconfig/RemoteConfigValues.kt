package remoteconfig

import app.config2.RemoteConfigHolder

/** A value of the remote config, as App reads it (RemoteConfigHolder.configImpl). */
object RemoteConfigValues {
    fun getString(key: String): String = RemoteConfigHolder.configImpl.getString(key)
}
