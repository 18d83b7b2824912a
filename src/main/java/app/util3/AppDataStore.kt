/*
 * Gives access to the app_data_store preferences DataStore through several accessors, and reads or
 * writes single Int and Boolean entries by key name. Reads take the first snapshot of the data
 * flow and fall back to a default when the key is absent. The write goes through a DataStore edit
 * transaction, so it suspends until the change is stored.
 */
package app.util3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

/**
 * The app's settings DataStore (gif-as-gif, new-feature and new-download flags, star-rating
 * counts). The delegate gives one instance per process.
 */
val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_data_store"
)

@JvmName("appDataStoreFor")
fun getAppDataStore(context: Context): DataStore<Preferences> = context.appDataStore

@JvmName("getAppDataStoreOf")
fun Context.getAppDataStore(): DataStore<Preferences> = appDataStore

fun getAppDataStore2(context: Context): DataStore<Preferences> = context.appDataStore

/** Returns 0 when the key was never written. */
suspend fun DataStore<Preferences>.readIntPref(key: String): Int =
    data.first()[intPreferencesKey(key)] ?: 0

suspend fun DataStore<Preferences>.readBooleanPref(key: String, defaultValue: Boolean): Boolean =
    data.first()[booleanPreferencesKey(key)] ?: defaultValue

/**
 * On the JVM, the extension above compiles to the same signature, so this JvmName keeps the two
 * overloads from clashing.
 */
@JvmName("readBooleanPrefOf")
suspend fun readBooleanPref(store: DataStore<Preferences>, key: String, defaultValue: Boolean): Boolean =
    store.readBooleanPref(key, defaultValue)

suspend fun DataStore<Preferences>.writeBooleanPref(key: String, value: Boolean) {
    edit { it[booleanPreferencesKey(key)] = value }
}
