/*
 * Reads single values from a preferences DataStore by taking its first emitted snapshot, and
 * lazily opens the app's synerix account store.
 */
package app.config

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.support2.AppHelpersKt.unsafeLazy
import app.util.CommonUtils
import kotlinx.coroutines.flow.firstOrNull

class ConfigReader(val appContext: Context) {

    /**
     * Yields default when the flow ends before emitting or the key is absent.
     */
    suspend fun readIntConfig(configSource: DataStore<Preferences>, keyName: String, default: Int): Int {
        return configSource.data.firstOrNull()?.get(CommonUtils.newNamedKey(keyName)) ?: default
    }

    /**
     * Returns null when nothing is emitted or the key is missing.
     */
    suspend fun readStringConfig(configSource: DataStore<Preferences>, key: String): String? {
        return configSource.data.firstOrNull()?.get(CommonUtils.newNamedRef(key))
    }

    /**
     * Bound to appContext, so every reader shares that Context's store.
     */
    val storeLazy = unsafeLazy<DataStore<Preferences>> {
        appContext.synerixAccountStore
    }
}
