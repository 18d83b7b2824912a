package app.dispatch

import android.app.ActivityManager
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.transformer.ExportResult
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.downloading.DownloadingActivity
import com.google.firebase.messaging.RemoteMessage
import admob.AdMobProvider
import admob.fullscreen.FullScreenAdLoader
import admob.nativead.NativeAdLoader
import adloader.MultiFormatAdLoader
import ads.info.AdType
import ads.provider.FallbackAdProvider
import app.flow.MediaFileMover
import app.geometry.Bounds
import app.identity.AdvertisingInfo
import app.parser2.CacheHolder
import app.parser2.RemoteCache
import app.services.AdvertisingInfoTask
import app.services.ServiceLocator
import app.startup.InitTask
import app.state.GlobalState
import app.state.StateProvider
import app.util2.ComponentBridge
import cloudapi.CloudApiSignConfig
import cloudapi.CloudApiSigner
import imaging.ImageCacheSetup
import media.export.ExportResultFormatter
import source.SourceConfig
import source.SourceSession
import java.io.File
import java.util.HashMap
import java.util.HashSet
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONArray

// Runs one of several small actions on [actionListener], selected by [type].
class ActionDispatcher(val actionListener: Any?, val type: Int) : Function0<Any?> {
    /**
     * Any type outside 0..28 falls through to the last branch, which casts actionListener to
     * w3.k_2, so an unknown type fails with ClassCastException unless the listener happens to be
     * that type.
     */
    override fun invoke(): Any? = when (type) {
        0 -> (actionListener as ValueHolder).value
        1 -> {
            val state = (actionListener as GuardedAction)
            // The action runs only while blocked is false, and a null action is skipped. Either
            // way the branch returns Unit, not the action's result.
            if (!state.blocked.value) state.action?.invoke()
            Unit
        }
        2 -> {
            val holder = actionListener as br.v_2
            // If storage is null the branch returns null and holder.b is never forced.
            val storage = (holder.c as Lazy<*>).value as com.google.firebase.storage.b_2?
            if (storage != null) {
                yh.b_2(storage, (holder.b as Lazy<*>).value as vf.p_2?)
            } else {
                null
            }
        }
        3 -> run {
            val provider = actionListener as AdMobProvider
            // Configs with an empty unitId are skipped, and types other than these four add no
            // entry, so the map can be smaller than adConfigs.
            HashMap<Any?, Any>().also { map ->
                provider.adConfigs.filter { it.value.unitId.isNotEmpty() }.forEach { (key, config) ->
                    val ad = when (config.type) {
                        AdType.Native -> NativeAdLoader(AppContextHolder.appContext, config, provider)
                        // The trailing int picks the full-screen format here: 0 app-open, 1
                        // interstitial, 2 reward.
                        AdType.AppOpen -> FullScreenAdLoader(AppContextHolder.appContext, config, provider, 0)
                        AdType.Interstitial -> FullScreenAdLoader(AppContextHolder.appContext, config, provider, 1)
                        AdType.Reward -> FullScreenAdLoader(AppContextHolder.appContext, config, provider, 2)
                        else -> null
                    }
                    if (ad != null) {
                        map[key] = ad
                    }
                }
            }
        }
        // getExternalFilesDir can return null when storage is unavailable. java.io.File then
        // treats "private_posts" as a relative path.
        4 -> File((actionListener as MediaFileMover).context.getExternalFilesDir(null), "private_posts")
        5 -> " banner response: ${actionListener as JSONArray}"
        6 -> {
            val name = "home_icon"
            (actionListener as (String, String) -> Unit).invoke("", name)
            Unit
        }
        7 -> {
            val work = actionListener as n7.l
            val visiting = HashSet<String>()
            visiting.addAll(work.f)
            // Throws if any id in work.f is also in the set returned by n7.l.R(work).
            val prerequisites = n7.l.R(work)
            var hasCycles = false
            val ids = visiting.iterator()
            while (true) {
                if (!ids.hasNext()) {
                    visiting.removeAll(work.f)
                    break
                }
                if (prerequisites.contains(ids.next())) {
                    hasCycles = true
                    break
                }
            }
            if (hasCycles) {
                throw IllegalStateException("WorkContinuation has cycles ($work)")
            }
            val manager = work.b
            val database: WorkDatabase = manager.c
            val configuration = manager.b
            // Both calls commit together. endTransaction in finally rolls back if either throws,
            // and scheduling happens only after the transaction has closed.
            database.beginTransaction()
            val needsScheduling = try {
                qh.a_2.g(database, configuration, work)
                val added = w7.a_2.a(work)
                database.setTransactionSuccessful()
                added
            } finally {
                database.endTransaction()
            }
            // Scheduling runs only when w7.a_2.a(work) returned true.
            if (needsScheduling) {
                n7.g_2.b(configuration, manager.c, manager.e)
            }
            Unit
        }
        8 -> {
            val manager = actionListener as n7.o_2
            val context: Context = manager.a_5
            if (Build.VERSION.SDK_INT >= 34) {
                q7.a_2.b(context).cancelAll()
            }
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
            val jobServices = q7.d_2.e(context, jobScheduler)
            // A null scheduler result or an empty list skips cancellation and still goes on to the
            // database reset.
            if (jobServices != null && !jobServices.isEmpty()) {
                for (jobInfo in jobServices) {
                    q7.d_2.d(jobScheduler, jobInfo.id)
                }
            }
            val database: WorkDatabase = manager.c
            val workSpecDao = database.g()
            val roomDatabase = workSpecDao.a_5 as WorkDatabase_Impl
            // Room throws here if this thread is inside a suspending transaction.
            roomDatabase.assertNotSuspendingTransaction()
            val resetStatement = workSpecDao.m as ie.e_2
            val sqlStatement = resetStatement.a()
            // The outer finally releases the statement even if the transaction throws. The inner
            // finally rolls back when v() fails.
            try {
                roomDatabase.beginTransaction()
                try {
                    sqlStatement.v()
                    roomDatabase.setTransactionSuccessful()
                } finally {
                    roomDatabase.endTransaction()
                }
            } finally {
                resetStatement.d(sqlStatement)
            }
            // Rescheduling follows the reset, so it sees the updated rows.
            n7.g_2.b(manager.b, database, manager.e)
            Unit
        }
        9 -> {
            val activity = actionListener as DownloadingActivity
            activity.finish()
            Unit
        }
        10 -> {
            val message = actionListener as RemoteMessage
            val messageId = message.messageId
            val from = message.from
            val data = message.data
            val body = message.notification?.body
            val channelId = message.notification?.channelId
            val eventTime = message.notification?.eventTime
            val clickAction = message.notification?.clickAction
            "onMessageReceived: messageId: $messageId from: $from data: $data body: $body" +
                " channelId: $channelId eventTime: $eventTime clickAction: $clickAction"
        }
        11 -> {
            val recomposer = actionListener as o1.b2_2
            // The continuation and the shutdown state are read under one lock. At ShuttingDown or
            // below this throws, with recomposer.d as the cause.
            val awaiter = synchronized(recomposer.b) {
                val continuation = recomposer.w()
                if ((recomposer.t.value as o1.v1_2) <= o1.v1_2.ShuttingDown) {
                    throw CancellationException(
                        "Recomposer shutdown; frame clock awaiter will never resume",
                        recomposer.d
                    )
                }
                continuation
            }
            // Resuming happens after the lock is released, so nothing triggered by the resumption
            // runs under it. A null result means there is nothing to resume.
            if (awaiter != null) {
                val resumeValue = Result.success(Unit)
                awaiter.resumeWith(resumeValue)
            }
            Unit
        }
        12 -> "onCompleted: ${ExportResultFormatter.format(actionListener as ExportResult)}"
        13 -> "[${Thread.currentThread().name}]Build DataSpec: ${actionListener as DataSpec}"
        14 -> run {
            // The listener must be a boxed Long. An Int fails the cast.
            val delayMillis = actionListener as Long
            "Take send signal($delayMillis), will upload after $delayMillis mills"
        }
        15 -> CloudApiSigner(CloudApiSignConfig((actionListener as ComponentBridge).apiKey as String?))
        16 -> SourceSession(actionListener as SourceConfig)
        17 -> {
            val simpleCache = actionListener as CacheHolder
            val cacheFactory = CacheDataSource.Factory().setCache(simpleCache.cache)
                .setCacheKeyFactory(simpleCache.cacheKeyFactory)
            val httpConfig = simpleCache.upstreamStrategy.config
            val httpFactory = OkHttpDataSource.Factory(httpConfig.okHttpClient)
                .setUserAgent(httpConfig.userAgent)
            // setUpstreamDataSourceFactory returns the same factory, so this configured
            // CacheDataSource.Factory is the branch's result.
            cacheFactory.setUpstreamDataSourceFactory(
                DefaultDataSource.Factory(httpConfig.context, httpFactory)
            )
        }
        18 -> RemoteCache(actionListener as OkHttpClient)
        19 -> run {
            val provider = actionListener as FallbackAdProvider
            HashMap<Any?, Any>().also { map ->
                provider.adConfigs.filter { it.value.unitId.isNotEmpty() }.forEach { (key, config) ->
                    val ad = when (config.type) {
                        // These format codes differ from the AdMob branch: 2 native, 0 app-open, 1
                        // interstitial, 3 reward.
                        AdType.Native -> MultiFormatAdLoader(AppContextHolder.appContext, config, provider, 2)
                        AdType.AppOpen -> MultiFormatAdLoader(AppContextHolder.appContext, config, provider, 0)
                        AdType.Interstitial -> MultiFormatAdLoader(AppContextHolder.appContext, config, provider, 1)
                        AdType.Reward -> MultiFormatAdLoader(AppContextHolder.appContext, config, provider, 3)
                        else -> null
                    }
                    if (ad != null) {
                        map[key] = ad
                    }
                }
            }
        }
        20 -> actionListener as Bounds
        21 -> {
            val context = (actionListener as ImageCacheSetup).context as Context
            // Share of the app's memory class given to the memory cache.
            var percent = 0.2
            try {
                val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                if (activityManager.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
            }
            if (!(0.0 <= percent) || !(percent <= 1.0)) {
                throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
            }
            val weakCache = i8.h_2(1)
            // Falls back to 256 MB when the lookup throws.
            var memoryClassMb = 256
            try {
                val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP
                memoryClassMb = if ((context.applicationInfo.flags and 0x100000) != 0) {
                    activityManager.largeMemoryClass
                } else {
                    activityManager.memoryClass
                }
            } catch (e: Exception) {
            }
            // For example, 0.2 × 256 MB = 0.2 × 268435456 = 53687091 bytes. On a low-RAM device
            // with memory class 128: 0.15 × 134217728 = 20132659.
            val maxSize = (percent * (memoryClassMb * 1048576L)).toLong()
            // A size of 0, such as a memory class reported as 0, takes the wr.m branch.
            val strongCache: z8.g_2 = if (maxSize > 0L) d1.l0_2(maxSize, weakCache) else wr.m(weakCache, 7)
            z8.d_2(strongCache, weakCache)
        }
        22 -> {
            val listener = actionListener as r0.b_2
            listener.M.invoke(!listener.L)
            Unit
        }
        23 -> {
            val request = actionListener as v7.b_2
            request.open(":memory:")
        }
        24 -> {
            val strategy = actionListener as InitTask
            // GlobalState is set before the task runs, so the task sees the fresh provider.
            GlobalState.current = StateProvider.obtain()
            strategy.invoke()
            Unit
        }
        25 -> {
            val locator = ServiceLocator()
            // runBlocking blocks the calling thread until the advertising info task finishes.
            val info = runBlocking(EmptyCoroutineContext, AdvertisingInfoTask(locator, null)) as AdvertisingInfo
            Pair(info.advertisingId, info.isLimitAdTracking)
        }
        26 -> actionListener as k3.h_2
        27 -> t0.b2_2(actionListener as g0.o1_2, 0.0f)
        28 -> (actionListener as t0.c1_2).d()
        else -> {
            val source = actionListener as w3.k_2
            w3.j_2(source.b())
        }
    }
}
