package app.compose.state

import android.os.Handler
import android.os.Looper
import androidx.room.Room
import app.ads.AdConfigProvider
import app.batch.BatchItemSerializer
import app.batch.UserItemSerializer
import app.holder.StoreHolder
import app.store.StateStore
import com.android.now.batch.fb.data.BatchDownloadStatus
import com.android.now.batch.fb.data.UserInfoDatabase
import com.synerix.android.appcontext.AppContextHolder
import com.synerix.android.purchase2.data.db.PurchaseDatabase
import com.synerix.android.purchase2.data.repo.HttpManager
import com.synerix.android.purchase2.data.repo.ServerReceiptChecker
import com.synerix.android.purchase2.data.repo.entitlement.EntitlementManager
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.SealedClassSerializer

/**
 * A zero-argument factory chosen by id. Every invoke runs its branch again. Ids outside 0..28 read
 * the ad value threshold.
 */
internal class LazyFactory(val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                c0.v0_2.a
            }

            1 -> {
                c0.y1_2()
            }

            2 -> {
                c0.m2_2(0)
            }

            3 -> {
                val store = StateStore()
                StoreHolder(store)
            }

            4 -> {
                hx.y_2(BatchDownloadStatus.values(), "com.android.now.batch.fb.data.BatchDownloadStatus")
            }

            5 -> {
                hx.d_2(BatchItemSerializer, 0)
            }

            6 -> {
                hx.d_2(UserItemSerializer, 0)
            }

            7 -> {
                val context = AppContextHolder.appContext
                // The file name decides where data lives. Renaming it opens an empty database, and
                // rows stored under the old name are not read.
                val builder = Room.databaseBuilder(context, UserInfoDatabase::class.java, "batch_user_info_db")
                builder.i = true
                builder.build()
            }

            8 -> {
                // This scope is not a child of any other scope. Its work stops only when this
                // scope is cancelled.
                CoroutineScope(Dispatchers.IO)
            }

            9 -> {
                "videoToGif failed"
            }

            10 -> {
                uw.d_2.a()
            }

            11 -> {
                val mainLooper = Looper.getMainLooper()
                // Work posted here runs on the main thread, whichever thread makes the call.
                val handler = Handler(mainLooper)
                handler
            }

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

            21 -> {
                CrashlyticsWorkers.Companion.c()
            }

            22 -> {
                CrashlyticsWorkers.Companion.a()
            }

            23 -> {
                CrashlyticsWorkers.Companion.b()
            }

            24 -> {
                val baseClass = ww.c_2::class
                val subclasses = arrayOf(ww.e_2::class, ww.g_2::class)
                val serializers = arrayOf(cx.c_2.a, cx.h_2.a)
                // Subclasses and serializers are paired by index. Both arrays need the same length
                // and order.
                SealedClassSerializer("kotlinx.datetime.DateTimeUnit.DateBased", baseClass, subclasses, serializers)
            }

            25 -> {
                val baseClass = ww.j_2::class
                val subclasses = arrayOf(ww.e_2::class, ww.g_2::class, ww.i_2::class)
                val serializers = arrayOf(cx.c_2.a, cx.h_2.a, cx.i_2.a)
                // Keeps id 24's pairing and adds a third subclass at the matching index.
                SealedClassSerializer("kotlinx.datetime.DateTimeUnit", baseClass, subclasses, serializers)
            }

            26 -> {
                val typeParameters = arrayOf<fx.g_2>()
                // The name is a constant, so this check always passes. The throw still enforces
                // that serial names are non-blank.
                val blank = "kotlinx.datetime.DayBased".isBlank()
                if (!blank) {
                    val builder = fx.a_2("kotlinx.datetime.DayBased")
                    // There is one element, so size is 1 and "days" is the only field.
                    builder.a("days", hx.k0_2.b)
                    val kind = fx.k_2.c
                    val size = builder.c.size
                    val list = typeParameters.toList()
                    val descriptor = fx.h_2("kotlinx.datetime.DayBased", kind, size, list, builder)
                    descriptor
                } else {
                    val illegalArgumentException = IllegalArgumentException("Blank serial names are prohibited")
                    throw illegalArgumentException
                }
            }

            27 -> {
                val typeParameters = arrayOf<fx.g_2>()
                val blank = "kotlinx.datetime.MonthBased".isBlank()
                if (!blank) {
                    val builder = fx.a_2("kotlinx.datetime.MonthBased")
                    builder.a("months", hx.k0_2.b)
                    val kind = fx.k_2.c
                    val size = builder.c.size
                    val list = typeParameters.toList()
                    val descriptor = fx.h_2("kotlinx.datetime.MonthBased", kind, size, list, builder)
                    descriptor
                } else {
                    val illegalArgumentException = IllegalArgumentException("Blank serial names are prohibited")
                    throw illegalArgumentException
                }
            }

            28 -> {
                val typeParameters = arrayOf<fx.g_2>()
                val blank = "kotlinx.datetime.TimeBased".isBlank()
                if (!blank) {
                    val builder = fx.a_2("kotlinx.datetime.TimeBased")
                    // TimeBased keeps its single field as "nanoseconds", typed by hx.p0_2 rather
                    // than hx.k0_2.
                    builder.a("nanoseconds", hx.p0_2.b)
                    val kind = fx.k_2.c
                    val size = builder.c.size
                    val list = typeParameters.toList()
                    val descriptor = fx.h_2("kotlinx.datetime.TimeBased", kind, size, list, builder)
                    descriptor
                } else {
                    val illegalArgumentException = IllegalArgumentException("Blank serial names are prohibited")
                    throw illegalArgumentException
                }
            }

            else -> {
                val config = AdConfigProvider.current()
                val threshold = config.adValueThreshold()
                // Non-positive thresholds fall back to the default.
                val value = if (threshold > 0.0) threshold else null
                (value ?: 0.1).toFloat()
            }
        }
    }
}
