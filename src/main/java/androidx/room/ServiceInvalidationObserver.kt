/*
 * Forwards each set of invalidated table names to the bound service under this connection's
 * clientId; nothing is sent while stopped or unbound, and remote failures are only logged.
 */
package androidx.room

import android.os.RemoteException
import android.util.Log

internal class ServiceInvalidationObserver(private val database: DatabaseConnection, tables: Array<String>) :
    InvalidationObserver(tables) {

    override fun onInvalidated(tables: Set<String>) {
        if (database.stopped.get()) {
            return
        }
        try {
            val service = database.service ?: return
            service.broadcastInvalidation(database.clientId, tables.toTypedArray())
        } catch (ex: RemoteException) {
            Log.w("ROOM", "Cannot broadcast invalidation", ex)
        }
    }
}
