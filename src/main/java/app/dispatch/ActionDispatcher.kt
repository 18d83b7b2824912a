/*
 * Turns a stored listener and an integer kind into one deferred call: invoke() casts
 * actionListener to the class that kind expects and returns that branch's result. A caller must
 * pair each kind with a listener of the matching class, or the cast throws ClassCastException.
 * Results include built objects (ad loader maps, data source factories, signers, sessions), log
 * strings, and Unit for branches that only cause a side effect. The dispatcher keeps no mutable
 * state of its own, but kind 24 writes DeviceConfig.deviceLevel and kind 25 blocks the calling
 * thread until its task completes.
 */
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
import adconfig.AdType
import ads.provider.FallbackAdProvider
import app.flow.MediaFileMover
import app.geometry.Bounds
import ads.info.AdInfo as AdvertisingInfo
import app.parser2.CacheHolder
import app.parser2.RemoteCache
import app.services.AdvertisingInfoTask
import app.services.ServiceLocator
import app.config5.DeviceConfig
import app.util2.ComponentBridge
import cloudapi.CloudApiSignConfig
import cloudapi.CloudApiSigner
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
     * A type outside the branches below throws IllegalArgumentException.
     */
    override fun invoke(): Any? = when (type) {
        0 -> (actionListener as ValueHolder).value
        1 -> {
            val state = (actionListener as GuardedAction)
            // The action runs only while blocked.value is false, and a null action is skipped;
            // Unit is returned in every case.
            if (!state.blocked.value) state.action?.invoke()
            Unit
        }
        // Kind 2 (Firebase Storage's lazy instance, reached only from library code) is cut.
        3 -> run {
            val provider = actionListener as AdMobProvider
            // Builds a new map keyed like provider.adConfigs. Configs with an empty unitId are
            // dropped before any loader is made, and types other than the four below add no entry,
            // so the map can be smaller than adConfigs or empty.
            HashMap<Any?, Any>().also { map ->
                provider.adConfigs.filter { it.value.unitId.isNotEmpty() }.forEach { (key, config) ->
                    val ad = when (config.adType) {
                        AdType.Native -> NativeAdLoader(AppContextHolder.appContext, config, provider)
                        // The three full-screen types share one loader class and differ only by
                        // the trailing int passed here.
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
        // Only the File object for private_posts under the app's external files directory is
        // returned; nothing is created on disk. If getExternalFilesDir returns null, File ignores
        // the null parent and the path becomes the relative "private_posts".
        4 -> File((actionListener as MediaFileMover).context.getExternalFilesDir(null), "private_posts")
        5 -> " banner response: ${actionListener as JSONArray}"
        6 -> {
            val name = "home_icon"
            (actionListener as (String, String) -> Unit).invoke("", name)
            Unit
        }
        // Kinds 7 and 8 (WorkManager's enqueue and cancel-all internals, reached only from library
        // code) are cut.
        9 -> {
            val activity = actionListener as DownloadingActivity
            activity.finish()
            Unit
        }
        10 -> {
            val message = actionListener as RemoteMessage
            // The notification fields are read through safe calls, so a data-only message logs
            // null for body, channelId, eventTime and clickAction.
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
        // Kind 11 (the Recomposer's frame awaiter, reached only from library code) is cut.
        12 -> "onCompleted: ${ExportResultFormatter.format(actionListener as ExportResult)}"
        // The thread name is read when invoke() runs, so the string records which thread built the
        // DataSpec.
        13 -> "[${Thread.currentThread().name}]Build DataSpec: ${actionListener as DataSpec}"
        14 -> run {
            // The listener itself is the delay in milliseconds; a non-Long value fails this cast.
            val delayMillis = actionListener as Long
            "Take send signal($delayMillis), will upload after $delayMillis mills"
        }
        // apiKey is cast to a nullable String, so a null key passes through, while any other
        // non-String value throws.
        15 -> CloudApiSigner(CloudApiSignConfig((actionListener as ComponentBridge).apiKey as String?))
        16 -> SourceSession(actionListener as SourceConfig)
        17 -> {
            val simpleCache = actionListener as CacheHolder
            // Reads go to the holder's cache first, and its key factory decides the cache key for
            // each request; misses fall through to the upstream chain set below.
            val cacheFactory = CacheDataSource.Factory().setCache(simpleCache.cache)
                .setCacheKeyFactory(simpleCache.cacheKeyFactory)
            val httpConfig = simpleCache.upstreamStrategy.config
            val httpFactory = OkHttpDataSource.Factory(httpConfig.okHttpClient)
                .setUserAgent(httpConfig.userAgent)
            // Wrapping the OkHttp factory in DefaultDataSource.Factory lets non-HTTP URIs be
            // served too; the config's context must be non-null or !! throws. The setter returns
            // the same CacheDataSource.Factory, which becomes the branch's result.
            cacheFactory.setUpstreamDataSourceFactory(
                DefaultDataSource.Factory(httpConfig.context!!, httpFactory)
            )
        }
        18 -> RemoteCache(actionListener as OkHttpClient)
        19 -> run {
            val provider = actionListener as FallbackAdProvider
            // Uses the same filtering as kind 3, but every ad type maps to one loader class told
            // apart by the int argument, whose order here differs from kind 3's.
            HashMap<Any?, Any>().also { map ->
                provider.adConfigs.filter { it.value.unitId.isNotEmpty() }.forEach { (key, config) ->
                    val ad = when (config.adType) {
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
        // Returns the listener unchanged once the cast confirms it is a Bounds.
        20 -> actionListener as Bounds
        // Kinds 21 to 23 (Coil's memory cache, a Compose toggle and SQLite's in-memory open, reached
        // only from library code) are cut.
        24 -> {
            val strategy = actionListener as () -> Any?
            // The device level is set before the task runs, so the task sees the classified device.
            DeviceConfig.deviceLevel = DeviceConfig.getDeviceLevel()
            // Whatever the strategy returns is discarded, and the branch yields Unit.
            strategy.invoke()
            Unit
        }
        25 -> {
            val locator = ServiceLocator()
            // A new ServiceLocator is made on each call, and runBlocking holds the calling thread
            // until the task finishes. The task's result must be an AdvertisingInfo, or the cast
            // throws.
            val info = runBlocking(EmptyCoroutineContext, AdvertisingInfoTask(locator, null)) as AdvertisingInfo
            // Only the advertising id and the limit-ad-tracking flag are kept, as a Pair in that
            // order.
            Pair(info.advertisingId, info.limitAdTracking)
        }
        // Kinds 26 to 28 and the rest (Compose text and unit internals, reached only from library
        // code) are cut.
        else -> throw IllegalArgumentException("type $type")
    }
}
