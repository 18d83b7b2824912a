package app.lifecycle2

import androidx.lifecycle.e_2
import androidx.lifecycle.x_2

import app.flow.SavedFileCleaner
import app.services2.ServiceLocator

import kotlinx.coroutines.launch

class AppLifecycleObserver : e_2 {
    override fun d(owner: x_2) {
        val mgr = ServiceLocator.getPostRepository()
        // Runs in the repository's own scope, so this callback returns without waiting for the
        // cleanup.
        mgr.defaultScope.launch { SavedFileCleaner(mgr) }
    }
}
