package com.synerix.android.purchase2.data.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

/**
 * The purchase code's preferences: the user's purchase account and the accounts that the
 * purchase history sync got back from the server.
 */
val Context.appPurchaseDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_purchase")

private val PURCHASE_ACCOUNT = stringPreferencesKey("purchase_account")
private val HISTORY_USER_ACCOUNTS = stringPreferencesKey("history_user_accounts")

suspend fun DataStore<Preferences>.getPurchaseAccount(): String? = data.first()[PURCHASE_ACCOUNT]

suspend fun DataStore<Preferences>.savePurchaseAccount(account: String) {
    edit { it[PURCHASE_ACCOUNT] = account }
}

suspend fun DataStore<Preferences>.getHistoryUserAccounts(gson: Gson): List<String> {
    val json = data.first()[HISTORY_USER_ACCOUNTS] ?: return emptyList()
    return runCatching { gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) }
        .getOrNull().orEmpty()
}

suspend fun DataStore<Preferences>.saveHistoryUserAccounts(gson: Gson, accounts: List<String>) {
    edit { it[HISTORY_USER_ACCOUNTS] = gson.toJson(accounts) }
}
