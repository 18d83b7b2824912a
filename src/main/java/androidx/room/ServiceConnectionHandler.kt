/*
 * Acts as the ServiceConnection for two kinds of target, chosen by mode: 0 for a
 * DatabaseConnection, any other value for a billing client object. In mode 0, connecting stores
 * the service and registers the connection's callback under its name, keeping the returned id for
 * later broadcasts, and disconnecting clears the service. In the other mode, connecting stores a
 * value built from the binder, sets a state field to 2 and hands a result object to the client;
 * disconnecting clears that value and resets the state to 0.
 */
package androidx.room

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzau
import com.google.android.gms.internal.play_billing.zzkd
import java.util.Objects

internal class ServiceConnectionHandler internal constructor(private val target: Any, private val mode: Int) :
    ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        when (mode) {
            0 -> {
                // queryLocalInterface returns the implementation directly when the service is in
                // this process; otherwise the binder is wrapped in a ServiceProxy for remote
                // calls.
                val serviceProxy = service.queryLocalInterface(MultiInstanceInvalidationService.DESCRIPTOR)
                    as? MultiInstanceInvalidationService ?: ServiceProxy().also { it.remote = service }
                (target as DatabaseConnection).service = serviceProxy
                try {
                    (target as DatabaseConnection).clientId = serviceProxy.registerCallback(
                        (target as DatabaseConnection).callback,
                        (target as DatabaseConnection).name
                    )
                } catch (e: RemoteException) {
                    // On failure the service stays stored, but clientId keeps its earlier value.
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }

            else -> {
                zze.zzk("BillingClientTesting", "Billing Override Service connected.")
                (target as com.android.billingclient.api.i0_2).C = zzau.zzc(service)
                (target as com.android.billingclient.api.i0_2).B = 2
                val client: com.android.billingclient.api.c_2 = target as com.android.billingclient.api.i0_2
                val apiSuccess: zzkd = com.android.billingclient.api.k0_2.d(26)
                // A null result throws NullPointerException with this message before it reaches
                // the client.
                Objects.requireNonNull(apiSuccess, "ApiSuccess should not be null")
                client.g.G(apiSuccess)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when (mode) {
            0 -> {
                (target as DatabaseConnection).service = null
            }
            else -> {
                zze.zzl("BillingClientTesting", "Billing Override Service disconnected.")
                (target as com.android.billingclient.api.i0_2).C = null
                (target as com.android.billingclient.api.i0_2).B = 0
            }
        }
    }
}
