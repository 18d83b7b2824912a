/*
 * Builds an object chosen by id: a holder over a new state store, a Room database, a coroutine
 * scope, a main-thread handler, a fixed message, purchase and entitlement objects, or a float
 * threshold. Nothing is cached here, so callers must keep the instance they need.
 */
package app.compose.state

import android.os.Handler
import android.os.Looper
import androidx.room.Room
import app.services2.ServiceLocator
import app.holder.StoreHolder
import app.store.StateStore
import com.android.now.batch.fb.data.UserInfoDatabase
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.purchase2.data.db.PurchaseDatabase
import com.synerix.android.purchase2.data.repo.HttpManager
import com.synerix.android.purchase2.data.repo.ServerReceiptChecker
import com.synerix.android.purchase2.data.repo.entitlement.EntitlementManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * A zero-argument factory chosen by id. Every invoke runs its branch again. Ids outside 0..28 read
 * the ad value threshold. (The ids that only library code reached, Compose, Crashlytics and
 * kotlinx serializer internals, are not kept.)
 */
internal class LazyFactory(val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            3 -> {
                // A fresh store each time, so two calls give holders over different stores.
                val store = StateStore()
                StoreHolder(store)
            }

            7 -> {
                val context = AppContextHolder.appContext
                // Opens a new database object per call, using the context from AppContextHolder
                // and a fixed file name.
                val builder = Room.databaseBuilder(context, UserInfoDatabase::class.java, "batch_user_info_db")
                // Room rejects queries on the main thread unless this is set.
                builder.allowMainThreadQueries()
                builder.build()
            }

            8 -> {
                // Each call makes an independent scope; cancelling one leaves the others running.
                CoroutineScope(Dispatchers.IO)
            }

            // Returns a constant message; no work is done.
            9 -> {
                "videoToGif failed"
            }

            11 -> {
                val mainLooper = Looper.getMainLooper()
                // The handler posts to the main thread's looper.
                val handler = Handler(mainLooper)
                handler
            }

            // Ids 12 to 20 hand off entirely to static creators; their results are returned
            // uncast.
            12 -> {
                PurchaseDatabase.createInstance()
            }

            13 -> {
                HttpManager.createInstance()
            }

            14 -> {
                ServerReceiptChecker.createApi()
            }

            15 -> {
                ServerReceiptChecker.createScope()
            }

            16 -> {
                ServerReceiptChecker.createStore()
            }

            17 -> {
                EntitlementManager.createRepository()
            }

            18 -> {
                EntitlementManager.createScope()
            }

            19 -> {
                EntitlementManager.createStore()
            }

            20 -> {
                EntitlementManager.createApi()
            }

            else -> {
                // Every id not matched above, including 0, lands here and reads the remote config
                // on each call.
                val config = ServiceLocator.scaffoldRemoteConfig()
                // Example: 0.25 gives 0.25f, while 0.0 or -1.0 give 0.1f; the Double is narrowed
                // to Float.
                val threshold = config.adRevenueThreshold()
                // Non-positive thresholds fall back to the default.
                val value = if (threshold > 0.0) threshold else null
                (value ?: 0.1).toFloat()
            }
        }
    }
}
