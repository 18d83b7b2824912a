/*
 * Each time the observed lifecycle stops, starts SavedFileCleaner on the post repository's ioScope
 * without waiting for it to finish.
 */
package app.lifecycle2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.flow.SavedFileCleaner
import app.services2.ServiceLocator

import kotlinx.coroutines.launch

class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        val mgr = ServiceLocator.getPostRepository()
        mgr.ioScope.launch { SavedFileCleaner(mgr).run() }
    }
}
