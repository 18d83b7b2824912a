/*
 * Holds the app's shared services as lazily built singletons, each constructed on first read by
 * ServiceFactory or CoreServiceFactory under a fixed index. Typed getters and alias names expose
 * them, casting the untyped Lazy values, so each index must produce the type its getter expects.
 * application and scaffoldImpl must be assigned before the services that read them are touched.
 * preloadServices warms the first-needed services on the IO dispatcher and then stays suspended
 * collecting remote config. buildWindowControlMap merges remote and default window rules for
 * WindowShowController.
 */
package app.services2

import app.analytics.PlayerAnalyticsTracker
import app.appstate.AppStateStore
import app.coins.CoinsRepository
import app.coreservices.CoreServiceFactory
import app.device.DeviceProfile
import app.flow.PostDownloadManager
import app.postactions.PostActions
import app.resources.AppResources
import app.analytics3.Analytics
import app.injection.ReporterConfig
import app.network.NetworkComponents
import app.network.SessionComponents
import ads.cooling.AdEnvironment
import app.config6.AdEnvironmentImpl
import app.windowtype.WindowType

import android.app.Application
import android.content.Context

import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.app.parent.App
import com.synerix.android.downloader.scaffold.common.remoteconfig.RemoteConfigService
import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig

import actions.ActionRouter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.startup.ConfigSync

import okhttp3.OkHttpClient

object ServiceLocator {

    /**
     * Must be assigned before getApplication or diskCleaner is read, since reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    @get:JvmName("application")
    lateinit var application: App
    /**
     * Not assigned in this object. getContext and several ServiceFactory branches read it only so
     * that an unset value throws early.
     */
    lateinit var scaffoldImpl: ActionRouter

    /**
     * Each Lazy here uses Kotlin's default synchronized mode, so its factory runs once on the
     * first .value and every later read returns the same instance.
     */
    @JvmField val appRes = lazy(CoreServiceFactory(18))
    @JvmField val settings = lazy(CoreServiceFactory(20))
    @JvmField val ticketRes = lazy(CoreServiceFactory(25))
    @JvmField val appStateStore = lazy(CoreServiceFactory(26))
    @JvmField val productRes = lazy(CoreServiceFactory(27))
    @JvmField val downloadRes = lazy(CoreServiceFactory(28))
    @JvmField val analytics = lazy(ServiceFactory(0))
    @JvmField val remoteConfigService = lazy(ServiceFactory(1))
    @JvmField val featureFlags = lazy(ServiceFactory(2))
    @JvmField val coreModule = lazy(CoreServiceFactory(29))
    @JvmField val downloadProcessor = lazy(ServiceFactory(7))
    @JvmField val siteParser = lazy(ServiceFactory(8))
    /** The site parser under the name the clipboard reader and the main screen read it by. */
    @JvmField val hlsPlaylistLoader = siteParser
    /**
     * The first read goes through ServiceFactory(9), which forces siteParser, downloadProcessor,
     * coreModule and exceptionHandler, so it may construct all of them.
     */
    @get:JvmName("postRepositoryValue")
    val postRepository: PostDownloadManager by lazy { ServiceFactory(9)() as PostDownloadManager }
    @JvmField val postHelper = lazy(ServiceFactory(10))
    @JvmField val exceptionHandler = lazy(ServiceFactory(11))
    @JvmField val coinsRepository = lazy(ServiceFactory(12))
    @JvmField val networkMonitor = lazy(ServiceFactory(13))
    @JvmField val contextHolder = lazy(ServiceFactory(14))
    /**
     * The cast is unchecked: a wrong type from CoreServiceFactory(19) only surfaces when
     * networkComponents reads the value.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val accountRes = lazy(CoreServiceFactory(19)) as Lazy<NetworkComponents>
    @JvmField val purchaseRes = lazy(CoreServiceFactory(21))
    @JvmField val apiConfig = lazy(CoreServiceFactory(22))
    @JvmField val festivalRes = lazy(CoreServiceFactory(23))
    @JvmField val analyticsRes = lazy(CoreServiceFactory(24))

    @JvmStatic
    fun getAnalytics(): PlayerAnalyticsTracker = analytics.value as PlayerAnalyticsTracker

    @JvmStatic
    fun getSettings(): PlayerAnalyticsTracker = settings.value as PlayerAnalyticsTracker

    @JvmStatic
    fun settings(): PlayerAnalyticsTracker = getSettings()

    @JvmStatic
    fun getApplication(): Application = application

    @JvmStatic
    fun getContext(): Context {
        // 读取 scaffoldImpl，未初始化时直接失败
        scaffoldImpl
        return AppContextHolder.appContext
    }

    @get:JvmName("context")
    val context: Context
        get() = getContext()

    @JvmStatic
    fun getAppRes(): AppResources = appRes.value as AppResources

    @JvmStatic
    fun getAnalyticsRes(): Any = analyticsRes.value

    @JvmStatic
    fun getDefaultDelay(): Long {
        // Devices that DeviceProfile.isLowEnd reports as low-end get 1500 ms instead of 1000 ms.
        return if (DeviceProfile.isLowEnd()) 1500L else 1000L
    }

    @JvmStatic
    fun getAppStateStore(): AppStateStore = appStateStore.value as AppStateStore

    @JvmStatic
    fun getPostHelper(): PostActions = postHelper.value as PostActions

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = okHttpClient

    @get:JvmName("okHttpClient")
    val okHttpClient: OkHttpClient by lazy { ServiceFactory(3)() as OkHttpClient }

    @JvmStatic
    fun getPostRepository(): PostDownloadManager = postRepository

    @JvmStatic
    fun postRepository(): PostDownloadManager = postRepository

    @JvmStatic
    fun postActions(): PostActions = getPostHelper()

    /** Opens the target app's launch page (ActionRouter's LaunchPage), or its store page. */
    @JvmStatic
    fun navigator(): PostActions = getPostHelper()

    /** The download manager ActionRouter enqueues and resumes downloads through. */
    @JvmStatic
    fun downloadManager(): PostDownloadManager = getPostRepository()

    @JvmStatic
    fun getRemoteConfig(): RemoteConfigService = remoteConfigService.value as RemoteConfigService

    @JvmStatic
    fun getCoinsRepository(): CoinsRepository = coinsRepository.value as CoinsRepository

    /**
     * The build and flavour values (version, package, channel) under the name App reads them by.
     */
    @JvmStatic
    val appSettings: AppResources
        get() = getAppRes()

    @JvmStatic
    fun scaffoldRemoteConfig(): RemoteConfigService = getRemoteConfig()

    @JvmStatic
    fun remoteConfig(): RemoteConfigService = getRemoteConfig()

    @JvmStatic
    fun scaffoldAnalytic(): Analytics = Analytics

    /** The paywall product configs, which remote config carries. */
    @JvmStatic
    fun productConfig(): RemoteConfigService = getRemoteConfig()

    @JvmStatic
    fun getProductConfig(): RemoteConfigService = getRemoteConfig()

    /** The window rules used where remote config names none (WindowShowConfig.Default). */
    @JvmStatic
    val defaults: Map<String, WindowShowConfig>
        get() = WindowShowConfig.Default

    @JvmStatic
    fun getFestivalRes(): Any = festivalRes.value

    @JvmStatic
    val networkComponents: NetworkComponents
        get() = accountRes.value

    /**
     * The first read also builds okHttpClient and appRes if they do not exist yet.
     */
    @JvmField val sessionComponents = lazy { SessionComponents(okHttpClient, getAppRes().buildConfig) }

    @JvmStatic
    fun scaffoldBilling(): LoginStore = LoginStore

    /**
     * Builds the services the first screens read, off the main thread, so their first reads do
     * not pay for it.
     */
    suspend fun preloadServices() {
        // This block finishes building the services before anything below starts, so ConfigSync
        // and the collector see them already constructed.
        withContext(Dispatchers.IO) {
            getAppRes()
            getSettings()
            getAnalytics()
            getRemoteConfig()
            okHttpClient
        }
        // RemoteConfigCollectJob.run returns Nothing, so this scope and preloadServices never
        // return normally. They end only by cancellation or an exception, which also cancels the
        // ConfigSync child.
        coroutineScope {
            // Passes the keys a realtime update changes on to the module registry.
            launch { ConfigSync.sync() }
            // Applies the remote window rules and realtime events each time remote config activates.
            RemoteConfigCollectJob.run()
        }
    }

    /** Reading it builds the site parser and what it needs (client, HLS loader). */
    @JvmStatic
    val parseEnvironment: Any
        get() = siteParser.value

    /** The app's identity, sent with every parse request as headers (CommonParams). */
    @JvmStatic
    fun commonParams(): Map<String, String> {
        val buildConfig = appSettings.buildConfig
        // For example, an appVersionCode of 42 is sent as the string "42", and "platform" is
        // always "android".
        return mapOf(
            "app-id" to buildConfig.applicationId,
            "version-name" to buildConfig.versionName,
            "version-code" to buildConfig.appVersionCode.toString(),
            "channel" to buildConfig.channel,
            "platform" to "android"
        )
    }

    /** The core module (caches, download engine) under the name ValueFactory reads it by. */
    @JvmField val windowControlConfig = lazy { coreModule.value as ReporterConfig }

    @JvmStatic
    val adEnvironment: AdEnvironment by lazy { AdEnvironmentImpl() }

    @JvmStatic
    val trackingModule: TrackingModule by lazy { TrackingModule(EventTracker()) }

    @JvmStatic
    val launchModule: LaunchModule by lazy {
        // The first read requires scaffoldImpl to be set, because context goes through getContext,
        // which reads it.
        LaunchModule(LaunchTracker(LaunchDataStore(context), trackingModule, CoroutineScope(Dispatchers.IO)))
    }

    /**
     * Requires application to be assigned before the first read.
     */
    @JvmStatic
    val diskCleaner: DiskCleaner by lazy { DiskCleaner(application) }

    @JvmStatic
    val appTheme: AppTheme by lazy { AppTheme.default() }

    /**
     * 合并远程窗口控制配置与各订阅配置，缺失的键用默认配置补齐。
     */
    @JvmStatic
    fun buildWindowControlMap(): LinkedHashMap<String, WindowShowConfig> {
        // Later writes win. The remote map is copied first, or the defaults when remote config
        // returns null. The three subscription window configs then overwrite their keys, and only
        // after that are missing default keys appended. For example, with remote {a} and defaults
        // {a, b}, the result keeps the remote a and adds the default b after it, in LinkedHashMap
        // insertion order.
        val remote = getRemoteConfig().windowControlConfig()
            ?: WindowShowConfig.Default
        val result  = LinkedHashMap(remote)

        // Only a non-null windowConfig replaces the launch-subscription entry. A null leaves the
        // remote value, or an absent key that the default fill below then supplies.
        dt.f0_2.a0().windowConfig?.let {
            result[WindowType.SUBSCRIPTION_LAUNCH.key] = it
        }

        val iapNormal = getRemoteConfig().vipNormalConfig()
        iapNormal?.windowConfig?.let { result[WindowType.SUBSCRIPTION_AFTER_DOWNLOAD.key] = it }

        val festLimit = getRemoteConfig().festivalLimitConfig()
        festLimit?.windowConfig?.let { result[WindowType.SUBSCRIPTION_FESTIVAL_LIMIT.key] = it }

        WindowShowConfig.Default.entries.forEach { (k, v) ->
            if (!result.containsKey(k)) result[k] = v
        }

        return result
    }
}
