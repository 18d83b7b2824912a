/*
 * Writes false to the "new_feature" boolean preference; it must be called from a coroutine.
 */
package app.main

import app.util3.appDataStore
import app.util3.writeBooleanPref
import com.android.now.appcontext.AppContextHolder

class NewFeatureFlagCheck {
    suspend fun run() {
        AppContextHolder.appContext.appDataStore.writeBooleanPref("new_feature", false)
    }
}
