/*
 * Gives every Context one shared preferences DataStore named synerix_account_store.
 */
package app.config

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.synerixAccountStore by preferencesDataStore(
    name = "synerix_account_store"
)
