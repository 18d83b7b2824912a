/*
 * Hands every emission of the post repository's variant stream, observeVariants(false), to a
 * MainFlowCollector built for this activity with argument 1.
 */
package app.main

import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity

class MainStateObserver(private val activity: MainActivity) {
    suspend fun observe() {
        ServiceLocator.getPostRepository()
            .observeVariants(false)
            .collect(MainFlowCollector(activity, 1))
    }
}
