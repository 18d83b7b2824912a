/*
 * Sets up the app's process-wide singletons when the process starts, mostly by assigning fields on
 * global holders. It fills ServiceLocator, then installs remote config, analytics, logging,
 * parsing, billing, ads, the download batch and image placeholders, and hands slow work to
 * background coroutines it does not wait for. Many holders are guarded by an initialized flag, so
 * a repeated run keeps their first values. Order matters: ServiceLocator.application is set first
 * because later steps read it, and RemoteConfigHolder.configImpl must exist before the family-ad
 * keys are read from it. It also counts starts and active days in LocalePrefs and reports
 * first-open and second-open events.
 */
package com.synerix.android.downloader.app.parent

import app.ui.ConfigProvider
import app.http.AppReporter
import app.batch.BatchHolder as BatchInit
import app.lifecycle.ActivityLifecycleLogger
import app.lifecycle.ForegroundObserver as AppStateObserver
import app.config2.RemoteConfigHolder
import app.config2.RemoteConfigManager2
import app.config2.UpgradeTaskListener
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.bootstrap.AdManagerFactory
import app.startup.LogUploadDelegate
import app.compose.state.DispatchLambda
import app.jsbridge.ElapsedTimeMessage
import com.android.now.appcontext.AppContextHolder
import com.android.now.batch.BatchConfig
import com.synerix.android.downloader.downloading.DownloadingHistoryService
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import app.spider.ParseErrorHandler
import app.parser.ModuleConfig
import app.feedback.HttpClientHolder
import app.download.service.DownloaderServiceImpl as DownloadDispatcher
import gk.DatabaseHolder
import h2.ColorUtils
import app.lifecycle2.AppLifecycleObserver
import app.services2.ImageLoadDelegate
import app.services2.ScaffoldCallbacks
import app.services2.ScaffoldHooks
import app.services2.ServiceLocator
import app.core.ModuleRegistry
import app.version.UpdateChecker
import hm.ModuleInit
import ia.PersistentIds
import log.upload.FileLogTree
import log.upload.LogCollector
import log.upload.LogFlushObserver
import actions.ActionRouter
import java.util.concurrent.Executors
import app.guide.ErrorHandlerAdapter
import jl.ParseCallbacks
import jl.ParseLambdas
import jl.RequestInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.dispatch.ActionDispatcher
import app.provider.HeaderSupplier
import app.review.ReviewHelper as InAppReview
import o0.ProviderAdapter
import org.json.JSONArray
import org.json.JSONObject
import p0.FamilyAdCallback
import app.purchase.vip.ErrorReporter
import app.purchase.vip.ParseCache
import app.purchase.vip.ParseManager
import app.config5.AnrDetector
import app.config5.AnrMonitor
import app.state.FamilyAdManager
import app.windowcontrol.CommonParams
import app.action.dispatch.AdLogMessage
import tb.LaunchTimeMessage
import tc.DeviceInfo
import td.VoAdArea
import td.VoAdItem
import tf.DefaultTracker
import timber.log.Timber
import tv.ParseConfig
import lanrimex.twitter.videoindir.savegif.twdown.R
import unnamed.PlatformHolder
import app.ui.helpers.LaunchLogMessage
import app.ui.common.InstallerUtils
import app.config6.AdEnvironmentImpl
import app.analytics3.ActiveDays
import app.analytics3.Analytics
import app.analytics3.StartupTimes
import app.util3.AppInfo
import app.util3.AppScopes
import app.util3.TaggedLogger as KeyValueStore
import app.config5.load
import app.util3.LocalePrefs
import app.util3.UpdateCallback
import wb.AdCenter
import app.parser3.RemoteConfigAdapter
import xi.ParseLogger
import xp.FirebaseProvider
import y0.ConfigListener
import ya.PlaceholderStyle
import app.billing2.VipBillingManager
import app.config.VipConfig
import app.state.SharedState
import billing.VipCallback
import app.purchase.vip.PurchaseFacade
import app.purchase.vip.VipAnalyticsReporter
import app.purchase.vip.queryAfterDelay
import app.batch3.AppHelpers
import com.synerix.android.purchase2.data.ProductsBean
import za.ImageModule
import za.PlaceholderConfig
import za.PlaceholderRegistry
import okhttp3.brotli.BrotliInterceptor as BrHeaderInterceptor
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader

open class App : Application(), SingletonImageLoader.Factory {

    /**
     * A single instance kept as a field; it is registered with ProcessLifecycleOwner as the very
     * last step of onCreate, after every other holder is set.
     */
    val appLifecycleObserver = AppLifecycleObserver()

    /** Coil's app-wide loader is the app's own (its GIF and video-frame decoders), built once. */
    override fun newImageLoader(context: PlatformContext): ImageLoader = app.util3.ServiceLocator.getService()

    /**
     * Only calls the superclass; no setup runs before onCreate.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    /**
     * Runs on the main thread, so every step not launched into a coroutine delays the first
     * screen, including the runBlocking read of the first launch time further down.
     */
    override fun onCreate() {
        super.onCreate()
        val scaffold = ActionRouter()
        // These two assignments come first because AppReporter.init and most later lookups read
        // ServiceLocator.application.
        ServiceLocator.application = this
        ServiceLocator.scaffoldImpl = scaffold
        AppReporter.init(ServiceLocator.application)
        ServiceLocator.application.registerActivityLifecycleCallbacks(ActivityLifecycleLogger)
        // ProcessLifecycleOwner observers must be added on the main thread, which onCreate
        // guarantees.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppStateObserver.INSTANCE)

        // An existing config implementation is kept; the one set here is what the family-ad
        // parsing later reads its JSON strings from.
        if (!RemoteConfigHolder.initialized) {
            RemoteConfigHolder.configImpl = RemoteConfigManager2(ConfigProvider(21), ConfigProvider(22))
            RemoteConfigHolder.initialized = true
        }

        // Preloading is not awaited, so no later step in onCreate can rely on it having finished.
        GlobalScope.launch {
            ServiceLocator.preloadServices()
        }
        // The interceptor is assigned before analytic(), so the launch event logged there is
        // already sent through it.
        Analytics.eventInterceptor = ScaffoldCallbacks(4)
        analytic()

        // eventListener is replaced again with ScaffoldHooks(11) before the ads are parsed, so
        // finishAdList reports through that later hook.
        AppReporter.eventListener = ScaffoldHooks(0)
        AppReporter.errorListener = ScaffoldHooks(1)
        val imageApplication = ServiceLocator.application
        val imageDelegate = ImageLoadDelegate()
        com.bumptech.glide.d_2.b = imageApplication
        com.bumptech.glide.d_2.a_5 = imageDelegate

        // Log collection only happens when remote config enables it. The file tree and the flush
        // observer are installed once per process behind LogCollector.initialized, but expired-log
        // cleanup runs every time this block runs.
        if (ServiceLocator.scaffoldRemoteConfig().logCollect()) {
            LogCollector.uploader = LogUploadDelegate()
            val logApplication = ServiceLocator.application
            val logScope = AppScopes.logScope
            if (!LogCollector.initialized) {
                // without a shared scope the log tree writes on its own two-thread pool
                val treeScope = logScope ?: CoroutineScope(Executors.newFixedThreadPool(2).asCoroutineDispatcher())
                Timber.plant(FileLogTree(logApplication, treeScope))
                LogCollector.initialized = true
                ProcessLifecycleOwner.get().lifecycle.addObserver(LogFlushObserver())
            }
            logScope.launch(Dispatchers.IO) {
                LogCollector.cleanExpiredLogs()
            }
        }

        val remoteConfigService = ServiceLocator.scaffoldRemoteConfig()
        // One-time module setup; RemoteConfigAdapter wraps the same remote config service that is
        // fetched just above.
        if (!ModuleInit.initialized) {
            ModuleConfig.application = ServiceLocator.application
            ModuleConfig.configProvider = RemoteConfigAdapter(remoteConfigService)
            ModuleConfig.eventHook = ScaffoldHooks(12)
            com.bumptech.glide.e_2.a_5 = ProviderAdapter(RequestInterceptor(), 12)
            ModuleInit.initialized = true
        }
        // Attribution runs on a new IO scope and is never awaited or cancelled.
        CoroutineScope(Dispatchers.IO).launch {
            AppInfo.initAttribution()
        }

        // devices recorded by the ANR monitor are restored from their own store
        val anrCallback = ActionDispatcher(ScaffoldCallbacks(6), 24)
        val anrStore = KeyValueStore("ANRDevices")
        CoroutineScope(Dispatchers.IO).launch {
            anrStore.load(anrCallback)
        }
        // Replaces any detector already stored in AnrMonitor.current.
        AnrMonitor.current = AnrDetector.create()

        // touching the lazy value creates the parse environment
        ServiceLocator.parseEnvironment
        val parseLogger = ParseLogger()
        val headerLambda = ParseLambdas(4)
        val resolver = ParseLambdas(24)
        val headerInterceptor = RequestInterceptor()
        val clientFallback = ParseCallbacks(3, false)
        val errorHandler = ParseErrorHandler(19)
        // The same RequestInterceptor type serves as ParseManager's header provider, while the
        // config's header supplier wraps a separate lambda.
        ParseManager.headerProvider = headerInterceptor
        val versionName = ServiceLocator.appSettings.buildConfig.versionName
        val applicationId = ServiceLocator.appSettings.buildConfig.applicationId
        val buildTag = ServiceLocator.appSettings.buildConfig.buildTag
        val parseConfig = ParseConfig()
        parseConfig.logger = parseLogger
        parseConfig.versionName = versionName
        parseConfig.applicationId = applicationId
        parseConfig.buildTag = buildTag
        parseConfig.headerSupplier = HeaderSupplier(headerLambda)
        parseConfig.cache = ParseCache()
        parseConfig.resolver = resolver
        parseConfig.interceptors = ArrayList()
        parseConfig.listener = ParseCallbacks(14, false)
        // The config is built field by field and published here; the same object is also handed to
        // the module registry listener below.
        VipBillingManager.parseConfig = parseConfig
        // The billing start: the products the paywalls sell, then the store connection and the stored
        // entitlements (the splash waits for it on initLatch).
        val productIds = (AppHelpers.getSplashProductConfig().productList +
            ServiceLocator.getRemoteConfig().vipNormalConfig()?.productList.orEmpty()).mapNotNull { it.productId }.distinct()
        // Product ids are the splash list followed by the normal VIP list, with null ids dropped
        // and duplicates removed in first-seen order. For example, splash [a, b] and normal [b,
        // null, c] give [a, b, c]. If vipNormalConfig() returns null, only the splash ids remain.
        // Each id becomes a ProductsBean with this app's package name.
        VipBillingManager.config = VipConfig(VipAnalyticsReporter(), ServiceLocator.getAppRes().buildConfig,
            productIds.map { ProductsBean(null, it, packageName) })
        // The paid state's listener: the in-house ad views hide for a VIP user (SharedState.secondaryFlag).
        PurchaseFacade.getBillingManager().vipCallback = object : VipCallback {
            override fun onVipChanged(isVip: Boolean) {
                SharedState.secondaryFlag.postValue(isVip)
            }
        }
        // Fire-and-forget on the IO scope; onCreate does not wait for the delayed query.
        AppScopes.io.launch { PurchaseFacade.queryAfterDelay() }
        val registry = ModuleRegistry.current()
        // With no current registry, no listener is added and parseConfig gets no registry updates.
        if (registry != null) {
            registry.addListener(ConfigListener(parseConfig, 8))
        }
        ParseManager.instance().client().fallbackHandler = clientFallback
        ParseManager.instance().errorReporter = ErrorReporter(ErrorHandlerAdapter(errorHandler, 28))
        // Warm-up is launched on ParseManager's own scope after its fallback handler and error
        // reporter are set.
        ParseManager.scope.launch {
            ParseManager.warmUp()
        }

        // The environment is assigned before createAdManager() is called, and the manager is
        // initialized before it is published on AdCenter.
        AdManagerFactory.adEnvironment = ServiceLocator.adEnvironment
        val adManager = AdManagerFactory.createAdManager()
        adManager.initialize()
        AdCenter.manager = adManager

        val context: Context = ServiceLocator.application
        AppReporter.eventListener = ScaffoldHooks(11)
        // Each string is both the remote config key that holds the area's JSON and the key the
        // parsed area is stored under.
        val adTypes = arrayListOf(
            "ad_icon_gallery_image", "ad_icon_gallery_video",
            "ad_banner_preview_dialog", "ad_banner_download_dialog", "ad_item_download_list",
            "ad_icon_home_recently"
        )
        val adCallback = FamilyAdCallback(11)
        val adAreas = FamilyAdManager.adAreas
        // Areas are filled only while the map is empty. Keys whose config is empty or malformed
        // get no entry, yet loaded still becomes true after the loop even if none parsed.
        if (adAreas.isEmpty()) {
            FamilyAdManager.initialized = true
            FamilyAdManager.adCallback = adCallback
            for (type in adTypes) {
                val area = parseAdList(RemoteConfigHolder.configImpl.getString(type), type, context)
                if (area != null) {
                    adAreas[type] = area
                }
            }
            FamilyAdManager.loaded.value = true
        }

        val commonParams = ServiceLocator.commonParams()
        val uniqueId = AppInfo.uniqueId()
        // The common params are added to any already present, so keys existing before this call
        // stay unless overwritten.
        CommonParams.params.putAll(commonParams)
        CommonParams.userId = uniqueId
        PlatformHolder.tracker = DefaultTracker
        DatabaseHolder.queryCallback = androidx.room.y0_2()

        // The first startup time is written only while it still reads as zero, so later starts
        // never move it.
        if (StartupTimes.firstStartupTime() == 0L) {
            LocalePrefs.putLong("user_first_startup_time", System.currentTimeMillis())
        }
        // Here putInt takes the value first and the key second, unlike putLong and putString in
        // this file.
        LocalePrefs.putInt(LocalePrefs.getInt("start_up_times") + 1, "start_up_times")
        Timber.tag(StartupTimes::class.java.simpleName)
        Timber.d(LaunchLogMessage(10)().toString())
        if (StartupTimes.startupTimes() == 1) {
            Analytics.logUniqueEvent(null, "first_open")
        }
        // The flag is set before the event is logged, so the second-open event is sent at most
        // once per install.
        if (!StartupTimes.isNewUser() && !LocalePrefs.getBoolean("is_second_open_report")) {
            LocalePrefs.setTrue("is_second_open_report")
            Analytics.logEvent("user_second_open", null)
        }

        // at most one start record per day
        val now = System.currentTimeMillis()
        val lastRecord = ActiveDays.records().lastOrNull()
        // A start is recorded only if the last record is more than a day old. For example, a last
        // record at 10:00 followed by a start at 09:00 the next day adds nothing, while 10:01 adds
        // one. An empty list reads as 0, so the first start is always recorded.
        if ((lastRecord ?: 0L) < now - 86400000L) {
            ActiveDays.records().add(now)
        }
        // drops records older than 30 days and counts the remaining ones
        val activeFiveDays = runCatching {
            // Each record is compared with now minus 30 days. For example, records aged 1, 3, 10,
            // 20 and 31 days keep four, remove the 31-day one, and yield false because 4 < 5. Any
            // exception makes the result false.
            val from = System.currentTimeMillis() - 2592000000L
            val size = ActiveDays.records().size
            val expired = ArrayList<Long>()
            var activeCount = 0
            for (i in 0 until size) {
                val time = ActiveDays.records()[i]
                if (time > from) {
                    activeCount++
                } else {
                    expired.add(time)
                }
            }
            for (time in expired) {
                ActiveDays.records().remove(time)
            }
            activeCount >= 5
        }.getOrDefault(false)
        if (activeFiveDays) {
            ActiveDays.report("ACTIVE_5_DAYS", "active_5_days")
        }
        // The list is written after the trimming above, so the stored JSON array holds only the
        // records still in ActiveDays.records().
        val recordArray = JSONArray()
        for (time in ActiveDays.records()) {
            recordArray.put(time)
        }
        LocalePrefs.putString("START_RECORD_LIST", recordArray.toString())

        val updateContext = ServiceLocator.context
        val appVersion = ServiceLocator.appSettings.buildConfig.versionName
        // A version without a dash gets the channel appended, for example "1.2.3" with channel
        // "gp" becomes "1.2.3-gp", while "1.2.3-beta" is used unchanged.
        val localVersion = if (!appVersion.contains("-")) {
            "$appVersion-${ServiceLocator.appSettings.buildConfig.channel}"
        } else {
            appVersion
        }
        Timber.d(LaunchLogMessage(18)().toString())
        val checkerContext = updateContext.applicationContext
        val appId = ServiceLocator.appSettings.buildConfig.applicationId
        val updateListener = UpdateCallback()
        val updateCallback = UpdateCallback()
        // One UpdateCallback is stored on UpdateChecker as its listener and a separate instance is
        // passed to check(), which runs on the IO dispatcher.
        UpdateChecker.listener = updateListener
        GlobalScope.launch(Dispatchers.IO) {
            UpdateChecker.check(localVersion, checkerContext, updateCallback, appId)
        }

        // The review flow is requested only while no ReviewInfo is held; the result goes to
        // UpgradeTaskListener(2).
        if (InAppReview.reviewInfo == null) {
            val manager = ReviewManagerFactory.create(this)
            InAppReview.reviewManager = manager
            manager.requestReviewFlow().addOnCompleteListener(UpgradeTaskListener(2))
        }

        val launchTracker = ServiceLocator.launchModule.launchTracker
        // launchStart is taken before the blocking read, so the time that read takes is not
        // counted in the logged launch time.
        val launchStart = System.currentTimeMillis()
        val dataStore = launchTracker.dataStore
        // runBlocking holds the main thread until the data store returns the first launch time.
        val firstLaunchTime = runBlocking {
            dataStore.firstLaunchTime()
        }
        val launchModule = launchTracker.launchModule
        if (launchModule != null) {
            ServiceLocator.scaffoldAnalytic().logEvent("launch", Bundle())
        }
        // A value of zero or less means no first launch was stored yet. This start's time is then
        // saved asynchronously, so a quick second start may still see zero.
        if (firstLaunchTime <= 0L) {
            if (launchModule != null) {
                ServiceLocator.trackingModule.eventTracker.track("first_open")
            }
            val elapsedMessage = ElapsedTimeMessage(launchStart, 1)
            Timber.tag("app-launch")
            Timber.d(elapsedMessage().toString())
            launchTracker.scope.launch {
                launchTracker.saveFirstLaunchTime(launchStart)
            }
        } else {
            val launchMessage = LaunchTimeMessage(launchStart, firstLaunchTime, 0)
            Timber.tag("app-launch")
            Timber.d(launchMessage().toString())
        }

        val diskCleaner = ServiceLocator.diskCleaner
        val taskRunner = diskCleaner.taskRunner
        // The daily disk cleanup is scheduled on the task runner's own scope and not awaited.
        taskRunner.scope.launch {
            taskRunner.runDaily(diskCleaner::cleanDisk)
        }

        val downloadDispatcher = DownloadDispatcher
        val batchApplication = ServiceLocator.application
        // newBuilder() makes a new client that shares the base client's connection pool and
        // dispatcher, so adding the interceptor here leaves ServiceLocator.okHttpClient unchanged.
        val clientBuilder = ServiceLocator.okHttpClient.newBuilder()
        if (ServiceLocator.scaffoldRemoteConfig().useBrHeader()) {
            clientBuilder.interceptors().add(BrHeaderInterceptor)
        }
        val batchClient = clientBuilder.build()
        val config = BatchConfig(
            batchApplication,
            false,
            batchClient,
            ParseManager.parseStateFlow(),
            ScaffoldCallbacks(5),
            ActionRouter(),
            downloadService = downloadDispatcher,
            downloadList = MutableStateFlow(emptyList()),
            logEvent = DispatchLambda(8)::invoke
        )
        // The config is built on every run but installed only once, and the downloading history
        // service is initialized with that same download dispatcher.
        if (!BatchInit.isInitialized) {
            BatchInit.batchConfig = config
            BatchInit.isInitialized = true
            DownloadingHistoryService.init(config.downloadService)
        }

        HttpClientHolder.httpClient = ServiceLocator.okHttpClient
        ImageModule.context = ServiceLocator.application
        // The arguments pair the primary color with the light background, then the primary color
        // with the dark background.
        val placeholderStyle = PlaceholderStyle(
            ColorUtils.toArgb(ServiceLocator.appTheme.primary),
            ColorUtils.toArgb(ServiceLocator.appTheme.light.background),
            ColorUtils.toArgb(ServiceLocator.appTheme.primary),
            ColorUtils.toArgb(ServiceLocator.appTheme.dark.background),
            false
        )
        val placeholders = listOf(PlaceholderConfig(placeholderStyle, R.drawable.ic_image, R.drawable.ic_image))
        // Clearing first makes the registry hold exactly this one config, even if it was filled
        // before.
        PlaceholderRegistry.configs.clear()
        PlaceholderRegistry.configs.addAll(placeholders)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    /**
     * Expects a JSON object with an "interval" int, which defaults to 0 when missing, and an
     * "adInfo" array of objects. A missing array gives an area with no items, and entries that are
     * not objects are skipped. Empty input or malformed JSON returns null.
     */
    private fun parseAdList(s: String, type: String, context: Context): VoAdArea? {
        if (s.isEmpty()) return null
        try {
            var interval = 1
            val adInfoList: ArrayList<VoAdItem> = arrayListOf()
            val removeAdIds = arrayListOf<String>()
            JSONObject(s).run {
                interval = optInt("interval")
                val jsonArray = optJSONArray("adInfo") ?: return finishAdList(interval, type, adInfoList, removeAdIds, context)
                for (i in jsonArray.let { 0 until it.length() }) {
                    val jsonItem = jsonArray[i] as? JSONObject ?: continue

                    val adId = jsonItem.optString("adId")
                    val icon = jsonItem.optString("icon")
                    val url = jsonItem.optString("url")
                    val adType = jsonItem.optString("type")
                    val name = jsonItem.optString("name")
                    val desc = jsonItem.optString("desc")
                    val cta = jsonItem.optString("cta")
                    val image = jsonItem.optString("image")
                    // An item without "sort" gets 1.
                    val sort = jsonItem.optInt("sort", 1)

                    var packageName: String? = null
                    if (url.isNotEmpty()) {
                        // The package name is the first "id=" value up to the next '&'; for
                        // example, "...details?id=com.example.app&hl=en" yields "com.example.app".
                        // A URL without "id=" leaves it null, and the item is then kept.
                        packageName = Regex("id=([^&]+)").find(url)?.groupValues?.get(1)
                    }
                    var isInstalled = false
                    if (packageName != null) {
                        isInstalled = try {
                            // getApplicationInfo throws when the package is not found, and the
                            // catch turns that into false.
                            context.packageManager.getApplicationInfo(packageName, 0) != null
                        } catch (throwable: Throwable) {
                            false
                        }
                    }
                    // ads for apps that are already installed are left out
                    if (isInstalled) {
                        // The installed item's adId is recorded, even when it is empty, so
                        // finishAdList can report that the list became empty because of installed
                        // apps.
                        removeAdIds.add(adId)
                        Timber.d(AdLogMessage(15, packageName, jsonItem)().toString())
                        continue
                    }
                    // Items that are not installed but have no adId are dropped without being
                    // recorded.
                    if (adId.isNotEmpty()) {
                        adInfoList.add(VoAdItem(adId, icon, url, adType, name, desc, cta, image, sort))
                    }
                }
            }
            return finishAdList(interval, type, adInfoList, removeAdIds, context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Sends "family_ad_list_empty" only when no item was kept and at least one was dropped as
     * installed; the event is skipped when eventListener is null. It returns an area holding a
     * copy of the kept items.
     */
    private fun finishAdList(interval: Int, type: String, adInfoList: ArrayList<VoAdItem>, removeAdIds: ArrayList<String>, context: Context): VoAdArea? {
        try {
            if (adInfoList.isEmpty() && removeAdIds.isNotEmpty()) {
                val params = Bundle().also {
                    it.putString("type", type)
                    it.putString("species", "installList: $removeAdIds")
                }
                AppReporter.eventListener?.invoke(context, "family_ad_list_empty", params)
            }
            return VoAdArea(interval, type, ArrayList(adInfoList))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Records the same device facts twice: as Firebase Analytics user properties, which take
     * strings, and as Crashlytics custom keys, which keep the int and boolean types. The brand
     * line joins maker, brand and model with '#', for example "Maker#Brand#Model".
     */
    private fun analytic() {
        val analytics = FirebaseProvider.analytics()
        analytics.setUserProperty("installer_package_name", InstallerUtils.installerPackageName(AppContextHolder.appContext))
        analytics.setUserId(PersistentIds.get("app_custom_user_id"))
        analytics.setUserProperty("os_mft_brand_model", Build.MANUFACTURER + "#" + Build.BRAND + "#" + Build.MODEL)
        analytics.setUserProperty("os_sdk_version", Build.VERSION.SDK_INT.toString())
        // True when any supported ABI name contains "64", such as "arm64-v8a".
        analytics.setUserProperty("os_support_64", Build.SUPPORTED_ABIS.any { it.contains("64") }.toString())
        analytics.setUserProperty("os_total_ram", DeviceInfo.totalRam())
        analytics.setUserProperty("os_total_storage", DeviceInfo.totalStorage())

        val crashlytics = Firebase.crashlytics
        crashlytics.setCustomKey("installer_package_name", InstallerUtils.installerPackageName(AppContextHolder.appContext))
        crashlytics.setUserId(PersistentIds.get("app_custom_user_id"))
        crashlytics.setCustomKey("os_mft_brand_model", Build.MANUFACTURER + "#" + Build.BRAND + "#" + Build.MODEL)
        crashlytics.setCustomKey("os_sdk_version", Build.VERSION.SDK_INT)
        crashlytics.setCustomKey("os_support_64", Build.SUPPORTED_ABIS.any { it.contains("64") })
        crashlytics.setCustomKey("os_total_ram", DeviceInfo.totalRam())
        crashlytics.setCustomKey("os_total_storage", DeviceInfo.totalStorage())

        Analytics.logEvent("launch", null)
        Analytics.setUserProperty("channel", ServiceLocator.appSettings.buildConfig.channel)
        // The cast requires ServiceLocator.adEnvironment to be an AdEnvironmentImpl; any other
        // type throws ClassCastException and stops onCreate.
        Analytics.setUserProperty("ad_platform", (ServiceLocator.adEnvironment as AdEnvironmentImpl).adPlatform)
        Analytics.setUserProperty("device_id", AppInfo.androidID)
        Analytics.setUserProperty("is_new", StartupTimes.isNewUser().toString())
        Analytics.setUserProperty(
            "notifications_enabled",
            NotificationManagerCompat.from(com.android.now.appcontext.AppContextHolder.appContext)
                .areNotificationsEnabled().toString()
        )
        // The login state is read once at start, so later login changes do not update this
        // property.
        Analytics.setUserProperty("is_web_login", ServiceLocator.scaffoldBilling().isLogin.value.toString())
    }
}
