/*
 * Builds the objects behind ServiceLocator's lazy fields, choosing what to construct by the index
 * given at creation. invoke runs its branch anew on every call, and ServiceLocator's Lazy wrappers
 * are what keep one result per field. Several branches first read ServiceLocator.scaffoldImpl,
 * which throws if that lateinit is unset. Others pull further ServiceLocator lazies, so building
 * one service can build its dependencies in a chain: for example, 9 builds 8, 7 and 11. The result
 * is typed Any, so callers cast it to the type their index yields.
 */
package app.services2

import app.analytics.PlayerAnalyticsTracker
import app.analytics3.Analytics
import app.analytics3.ApiConfig
import app.analytics3.LazyContextHolder
import app.billing.IapPricePeriodHelper
import app.billingsetup.BillingModule
import app.coins.CoinsRepository
import app.config2.ConfigProxyHandler
import app.config2.RemoteConfigHolder
import app.download2.DownloadProcessor
import app.download3.DownloadExceptionHandler
import app.features.FeatureFlags
import app.flow.PostDownloadManager
import app.injection.ReporterConfig as CoreModule
import app.task.lambda.SharedUtils as MuxerOptions
import app.download.task.Muxer as MediaMuxerImpl
import app.network.NetworkMonitorService
import app.os.OsClassifier
import app.parser3.SiteParser
import app.postactions.PostActions
import app.util3.TaggedLogger
import app.util3.getAppDataStore2
import app.util3.readBooleanPref

import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.scaffold.common.remoteconfig.RemoteConfigService

import h2.o_2
import h2.s_2

import app.startup2.t_2
import app.startup2.y_2

import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.TimeUnit

import app.network.HttpClients

/**
 * 按索引分派的对象工厂，供各处 lazy 初始化使用。
 */
class ServiceFactory(val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> {
            // 读取 scaffoldImpl，未初始化时直接失败
            ServiceLocator.scaffoldImpl
            PlayerAnalyticsTracker(0)
        }
        // A JDK dynamic proxy: every RemoteConfigService call goes to ConfigProxyHandler, which
        // wraps RemoteConfigHolder.configImpl as it stood when this branch ran.
        1 -> Proxy.newProxyInstance(
            RemoteConfigService::class.java.classLoader,
            arrayOf(RemoteConfigService::class.java),
            ConfigProxyHandler(RemoteConfigHolder.configImpl)
        ) as RemoteConfigService
        2 -> {
            ServiceLocator.scaffoldImpl
            FeatureFlags()
        }
        3 -> {
            // newBuilder starts from the shared HttpClients client, so the new client shares its
            // connection pool and dispatcher but gets its own 30-second connect, read and write
            // timeouts.
            val builder = HttpClients.okHttpClient.newBuilder()
            builder.connectTimeout(30L, TimeUnit.SECONDS)
            builder.readTimeout(30L, TimeUnit.SECONDS)
            builder.writeTimeout(30L, TimeUnit.SECONDS)
            val client = builder.build()
            // 确保 appRes 已初始化
            ServiceLocator.getAppRes().config
            client
        }
        // Returns the cache manager already held by apiConfig rather than building a new object.
        4 -> (ServiceLocator.apiConfig.value as ApiConfig).cacheManager.value
        5 -> {
            // When W() returns null, both sides of the template become the text "null", giving
            // "null/null". Otherwise the price and IapPricePeriodHelper's text for the
            // subscription period are joined by "/".
            val priceInfo = dt.f0_2.W()
            "${priceInfo?.price}/${priceInfo?.let { IapPricePeriodHelper.periodText(it.skuDetails.subscriptionPeriod) }}"
        }
        // Runs only for its side effect. Locale.ROOT keeps the lowercasing independent of the
        // device locale, so the user property value does not vary with language settings.
        6 -> {
            val osType = OsClassifier.osType.name.lowercase(Locale.ROOT)
            Analytics.setUserProperty("os_classify", osType)
            Unit
        }
        7 -> DownloadProcessor(
            AppContextHolder.appContext,
            {
                if (!ServiceLocator.getAppRes().config.gifSwitchEnabled) {
                    false
                } else {
                    readBooleanPref(getAppDataStore2(AppContextHolder.appContext), "enable_gif_as_gif", true)
                }
            },
            ServiceLocator.getAppRes().config.outputDir,
            ServiceLocator.getSettings(),
            (ServiceLocator.coreModule.value as CoreModule).downloadEngine.value
        )
        8 -> {
            ServiceLocator.scaffoldImpl
            // 先初始化解析器依赖
            val okhttpClient = ServiceLocator.getOkHttpClient()
            val downloadProcessor = ServiceLocator.downloadProcessor.value as DownloadProcessor
            SiteParser()
        }
        // Each dependency is read through its ServiceLocator lazy, so PostDownloadManager shares
        // the same parser, processor and handler instances as other readers of those fields.
        9 -> {
            val siteParser = ServiceLocator.siteParser.value as SiteParser
            val downloadProcessor = ServiceLocator.downloadProcessor.value as DownloadProcessor
            val postStore = (ServiceLocator.coreModule.value as CoreModule).postStore.value
            val exceptionHandler = ServiceLocator.exceptionHandler.value as DownloadExceptionHandler
            ServiceLocator.scaffoldImpl
            PostDownloadManager(siteParser, downloadProcessor, postStore, exceptionHandler)
        }
        10 -> {
            ServiceLocator.scaffoldImpl
            PostActions(ServiceLocator.getAppRes(), ServiceLocator.getPostRepository())
        }
        11 -> {
            ServiceLocator.scaffoldImpl
            DownloadExceptionHandler()
        }
        12 -> {
            ServiceLocator.scaffoldImpl
            CoinsRepository()
        }
        13 -> {
            ServiceLocator.scaffoldImpl
            NetworkMonitorService()
        }
        14 -> LazyContextHolder(ServiceLocator.getContext())
        15 -> MediaMuxerImpl(
            AppContextHolder.appContext,
            TaggedLogger("MediaMuxer:app"),
            MuxerOptions()
        )
        // Each of branches 16 to 26 runs BillingModule.ensureInitialized and then returns a new
        // logger tagged with its own BillingClient area.
        16 -> {
            BillingModule.ensureInitialized()
            TaggedLogger("BillingClient:app")
        }
        17 -> {
            BillingModule.ensureInitialized()
            TaggedLogger("BillingClient:webpay")
        }
        18 -> {
            BillingModule.ensureInitialized()
            TaggedLogger("BillingClient:install-ref")
        }
        19 -> {
            BillingModule.ensureInitialized()
            TaggedLogger("BillingClient:account")
        }
        20 -> {
            BillingModule.ensureInitialized()
            TaggedLogger("BillingClient:purchase")
        }
        21 -> {
            BillingModule.ensureInitialized()
            TaggedLogger("BillingClient:client")
        }
        22 -> {
            BillingModule.ensureInitialized()
            TaggedLogger("BillingClient:product")
        }
        23 -> {
            BillingModule.ensureInitialized()
            TaggedLogger("BillingClient:entitlement")
        }
        24 -> {
            BillingModule.ensureInitialized()
            TaggedLogger("BillingClient:credit")
        }
        25 -> {
            BillingModule.ensureInitialized()
            TaggedLogger("BillingClient:http")
        }
        26 -> {
            BillingModule.ensureInitialized()
            TaggedLogger("BillingClient:issue")
        }
        27 -> t_2(
            o_2.d(4284612846L),
            o_2.d(4281794739L),
            o_2.d(4278442694L),
            o_2.d(4278290310L),
            s_2.c,
            s_2.c,
            o_2.d(4289724448L),
            s_2.c,
            s_2.b,
            s_2.b,
            s_2.b,
            s_2.c
        )
        // Index 28 yields a Float. Any index not listed, including negatives, falls through to
        // y_2.a, so a mistyped index returns that value instead of failing.
        28 -> 1.0f
        else -> y_2.a
    }
}
