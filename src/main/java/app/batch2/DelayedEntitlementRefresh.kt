/*
 * Switches to the main dispatcher, runs an EmptyUserInfoToast block there and suspends until it
 * finishes.
 */
package app.batch2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelayedEntitlementRefresh {
    suspend fun run() {
        withContext(Dispatchers.Main, EmptyUserInfoToast(2, null) as suspend CoroutineScope.() -> Any?)
    }
}
