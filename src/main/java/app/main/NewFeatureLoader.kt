/*
 * Copies the stored "new_feature" boolean from the app data store into the view model's
 * newFeatureFlag, passing true as the fallback.
 */
package app.main

import app.util3.getAppDataStore
import app.util3.readBooleanPref
import com.android.now.appcontext.AppContextHolder

class NewFeatureLoader(private val owner: MainViewModel) {

    suspend fun load() {
        val newFeatureState = owner.newFeatureFlag
        val saved = getAppDataStore(AppContextHolder.appContext)
            .readBooleanPref("new_feature", true)
        newFeatureState.value = saved
    }
}
