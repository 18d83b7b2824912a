/*
 * Under the mutex, stores the fetched uid, releases the latch, then notifies the callback.
 */
package app.config

import kotlinx.coroutines.sync.withLock

suspend fun UidManager.saveUidCoroutine() {
    lazyMutex.value.withLock {
        savedUid = fetchUid()
        lazyConfigStore.value.countDown()
        savedUid?.let(uidCallback::invoke)
    }
}
