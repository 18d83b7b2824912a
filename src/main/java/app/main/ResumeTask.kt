/*
 * Passes delay unchanged to save on the store from StoreProvider.get().
 */
package app.main

import app.store.StoreProvider

internal suspend fun resumeTask(delay: Int) {
    StoreProvider.get().save(delay)
}
