package app.batch2

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.download.state.UserInfo
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper

// The second list comes first in the merged result.
suspend fun mergeLists(list1: ArrayList<UserInfo>, list2: ArrayList<UserInfo>): List<UserInfo> {
    return list2 + list1
}

suspend fun reportError(throwable: Throwable, description: FunctionDescription) {
    // The handler is cast, so a non-null handler of another type throws. A null handler logs
    // nothing.
    val tag = description.errorHandler as TaggedLogger?
    tag?.logError(throwable, ValueFactory(3))
}

// Falls back to the first item when no id matches.
suspend fun findById(list: List<HistoryItem>, targetId: String): HistoryItem? {
    // An empty list gives null.
    return list.find { it.id == targetId } ?: list.firstOrNull()
}

/**
 * Copies SharedPreferences entries into DataStore preferences, and keys already in targetBatch
 * keep their values. For example, target a=1 with saved a=2 and b=3 gives a=1, b=3.
 */
suspend fun buildPreferenceState(savedPreferences: SharedPreferencesView, targetBatch: Preferences): Preferences {
    val targetKeys = targetBatch.asMap().keys.map { it.name }
    // A null keySet migrates every key.
    val filteredPreferences = savedPreferences.prefs.all.filterKeys { key ->
        savedPreferences.keySet?.contains(key) ?: true
    }.mapValues { (_, value) ->
        if (value is Set<*>) value.toSet() else value
    }
    val mergedMap = filteredPreferences.filterKeys { key ->
        key !in targetKeys
    }
    val targetMap = MutablePreferences(targetBatch.asMap().toMutableMap(), false)

    // Values of any other type are skipped.
    mergedMap.forEach { (key, value) ->
        when (value) {
            is Boolean -> targetMap[booleanPreferencesKey(key)] = value
            is Float -> targetMap[floatPreferencesKey(key)] = value
            is Int -> targetMap[intPreferencesKey(key)] = value
            is Long -> targetMap[longPreferencesKey(key)] = value
            is String -> targetMap[stringPreferencesKey(key)] = value
            is Set<*> -> targetMap[stringSetPreferencesKey(key)] = value as Set<String>
        }
    }

    // The returned copy is built frozen, unlike the working map.
    return MutablePreferences(targetMap.asMap().toMutableMap(), true)
}

/**
 * A null entitlement gives null. Otherwise the list is replaced, even by null.
 */
suspend fun refreshWrapper(entitlement: EntitlementDataWrapper?, list: List<EntitlementDataDto>?): EntitlementDataWrapper? =
    entitlement?.copy(list = list)
