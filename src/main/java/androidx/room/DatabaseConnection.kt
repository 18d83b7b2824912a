/*
 * Holds the state of one multi-instance invalidation link: ServiceConnectionHandler in mode 0
 * fills service and clientId when the service binds, and ServiceInvalidationObserver reads them to
 * broadcast changes. stopped starts true, so nothing is sent until it is cleared.
 */
package androidx.room

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import mw.CoroutineScope
import ow.BufferOverflow
import pw.createChannel

internal class DatabaseConnection(context: Context, val name: String, val config: RoomConfiguration) {

    val appContext: Context = context.applicationContext
    val scope: CoroutineScope = config.database.getCoroutineScope()
    val stopped: AtomicBoolean = AtomicBoolean(true)
    val invalidationChannel = createChannel(0, 0, BufferOverflow.SUSPEND)
    var service: MultiInstanceInvalidationService? = null
    val observer = ServiceInvalidationObserver(this, config.tableNames)
    var clientId = 0
    val callback = MultiInstanceCallback(this)
    val serviceConnection = ServiceConnectionHandler(this, 0)
}
