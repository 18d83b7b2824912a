/*
 * Maps an integer kind to one deferred computation over an untyped payload. invoke casts the
 * payload to the type that kind expects, then builds an object, formats a log message, reads an
 * intent extra or runs a callback. The constructor only stores payload and kind: nothing runs
 * until invoke, and invoke caches nothing, so branches that construct objects, such as 0, 14 and
 * 21, return a new instance on every call. Kind 12, the largest branch, selects spider configs
 * from a parser's chain config, fills each with local js, and returns all major configs plus
 * weighted random picks of minor ones.
 */
package app.download.state

import app.actions.VipMappingFunction
import androidx.work.WorkInfo
import app.advalue.LazyValueFactory
import app.core.AppServices
import app.dispatch.DispatchHolder
import app.download.ui2.HistoryViewModelFactory
import app.extractor.ParserHolder
import app.holder.ResolvedSource
import app.holder.SourceHolder
import app.log.AnalyticsLogger
import media.MediaType2
import app.network.SessionComponents
import app.parser.FbdSpiderParser
import pe.DownloadStep
import app.download2.ErrorLoggingProcessor
import app.purchase.PurchaseHistorySync
import app.purchase.UserIdResolver
import app.services2.ServiceLocator
import app.sources.SourceProvider
import app.sources.Sources
import app.product.DebugLogLambda
import app.product.QueryLogLambda
import app.ads.status.StatusLogMessage
import app.tracking.AppConfig
import app.tracking.EventUploader
import app.ui.callbacks.Callback
import app.util3.RetryInterceptor
import app.util3.TaggedLogger
import com.android.now.batch.fb.data.UserInfoDatabase_Impl
import com.synerix.android.downloader.scaffold.ui.feature.history.HistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity
import com.synerix.android.purchase2.data.repo.entitlement.EntitlementManager
import com.synerix.android.ump.jsspider.ParserChainConfig
import com.synerix.android.ump.jsspider.SpiderConfig
import data.post.PostVariantEntity
import log.upload.LogUploadConfig
import provider.ProviderHolder
import okhttp3.Request
import java.util.LinkedHashMap
import java.util.TreeSet
import kotlin.random.Random

/**
 * Each kind expects one payload type, and a mismatch throws ClassCastException. Any kind outside
 * 0..28 treats payload as a DispatchHolder. The branches that only library code built (library
 * internals the build merged in) are not here.
 */
class DeferredProvider(
    val payload: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Kinds with no branch here, such as 2, 4 or 27, fall to else just like values outside 0..28,
     * so they also need a DispatchHolder payload.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ItemRepository(payload as UserInfoDatabase_Impl)
        1 -> {
            val source = payload as Request
            // The branch only returns a failure message embedding the request URL, and nothing is
            // sent.
            val build = source.url
            "queryProductList fail($build)"
        }
        3 -> EntitlementManager.createLazyValue(payload as EntitlementManager)
        5 -> {
            val callback = payload as Callback
            callback.invoke()
        }
        8 -> {
            val holder = payload as ParserHolder
            // Each call builds a new processor, and the step's condition always yields true. The
            // LazyValueFactory lambda runs only if DownloadStep invokes it.
            ErrorLoggingProcessor(
                step = DownloadStep(holder.preprocess, { true }, { LazyValueFactory(7)() }, holder.events),
            )
        }
        // A missing intent or a missing url extra yields an empty string.
        11 -> {
            (payload as WebLoginActivity).intent?.getStringExtra("url") ?: ""
        }
        12 -> {
            val parser = payload as FbdSpiderParser
            val settings = parser.spiderSettings
            // A null chain config skips all selection, so the branch returns the empty list it
            // started with.
            val chainConfig = settings.chainConfig as ParserChainConfig?
            var result: List<SpiderConfig> = emptyList()
            if (chainConfig != null) {
                val chooseNum = chainConfig.getChooseNum("all")
                val candidates = chainConfig.candidates
                // Local configs are keyed by name, and their js later fills the same-named
                // candidates.
                val value = settings.configMap as LinkedHashMap<String, SpiderConfig>
                val localConfigs = value.values.toList()
                // With no candidates the branch only logs, and result stays empty.
                if (candidates.isEmpty()) {
                    AnalyticsLogger.tag("SpiderJsExecutor:::")
                    AnalyticsLogger.log(QueryLogLambda(candidates, localConfigs, 1))
                } else {
                    // A non-positive chooseNum means 1, so 0 and -3 both give size1 = 1.
                    val size1 = (if (chooseNum <= 0) null else chooseNum) ?: 1
                    val supported = mutableListOf<SpiderConfig>()
                    for (next in candidates) {
                        // Only candidates that report support for "all" take part in the selection
                        // below.
                        if (next.isSupport("all")) {
                            supported.add(next)
                        }
                    }
                    val responseList = supported.toMutableList()
                    for (spiderConfig in responseList) {
                        // This mutates the SpiderConfig objects taken from candidates, setting js
                        // from the same-named local config or to an empty string when there is
                        // none.
                        spiderConfig.js =
                            (value[spiderConfig.name])?.js ?: ""
                    }
                    val majors = mutableListOf<SpiderConfig>()
                    for (spiderConfig in responseList) {
                        if (spiderConfig.isMajor) {
                            majors.add(spiderConfig)
                        }
                    }
                    val minors = mutableListOf<SpiderConfig>()
                    for (spiderConfig in responseList) {
                        if (!spiderConfig.isMajor) {
                            minors.add(spiderConfig)
                        }
                    }
                    // Every major config is always kept, and size1 only limits how many minor
                    // configs are added.
                    val responses = majors.toMutableList()
                    // When size1 covers every supported config, all minors are appended without
                    // randomness. For example, size1 3 with 3 supported configs returns the majors
                    // followed by the minors.
                    if (size1 >= responseList.size) {
                        responses.addAll(minors)
                        result = responses
                    } else {
                        val remaining = minors.toMutableList()
                        // Example: with 1 major and 4 minors and chooseNum 2, size1 2 is less than
                        // 5, so the result is the major plus 2 weighted picks. Each pick is
                        // removed from remaining, so no config repeats.
                        for (round in 0 until size1) {
                            // Weighted random pick among the remaining non-major configs.
                            var element: SpiderConfig? = null
                            if (remaining.isNotEmpty()) {
                                var index = 0
                                for (spiderConfig in remaining) {
                                    // index ends as the total weight of the remaining configs.
                                    index = spiderConfig.weight + index
                                }
                                AnalyticsLogger.tag("SpiderJsExecutor:::")
                                AnalyticsLogger.log(StatusLogMessage(index, 3))
                                // Random.nextInt needs a positive bound, so a total weight of 0 or
                                // below uses 1.
                                val bound = if (index < 1) 1 else index
                                val nextInt = Random.nextInt(bound)
                                val it = remaining.iterator()
                                var weight = 0
                                while (true) {
                                    if (it.hasNext()) {
                                        val spiderConfig = it.next()
                                        weight += spiderConfig.weight
                                        // This is a cumulative-weight pick. Weights 2, 3 and 5
                                        // give a total of 10, and a draw of 4 passes 2 and then
                                        // falls under 5, selecting the second config. Each config
                                        // is chosen in proportion to its weight.
                                        if (nextInt < weight) {
                                            element = spiderConfig
                                            break
                                        }
                                    } else {
                                        // This is reached when no cumulative weight exceeds the
                                        // draw, for example when every weight is 0 and the draw is
                                        // 0.
                                        element = dt.q_2.y0(remaining) as SpiderConfig
                                        break
                                    }
                                }
                            }
                            // Once remaining is empty, element stays null, so rounds beyond the
                            // number of minors add nothing.
                            if (element != null) {
                                responses.add(element)
                                remaining.remove(element)
                            }
                        }
                        AnalyticsLogger.tag("SpiderJsExecutor:::")
                        AnalyticsLogger.log(DebugLogLambda(1, ArrayList(responses)))
                        // The result is a read-only copy, separate from the ArrayList that was
                        // logged.
                        result = responses.toList()
                    }
                }
            }
            result
        }
        13 -> {
            ((payload as ProviderHolder).config()).value
        }
        14 -> {
            val session = payload as SessionComponents
            val unwrap = session.buildConfig
            val config = AppConfig(
                secretKey = unwrap.serviceSecretKey, appName = unwrap.appName,
                appVersionName = unwrap.appVersionName,
            )
            // newBuilder leaves session.okhttpClient unchanged, so only the uploader's derived
            // client retries through RetryInterceptor.
            val builder = session.okhttpClient.newBuilder()
            builder.addInterceptor(RetryInterceptor())
            val p0 = builder.build()
            val p1 = TaggedLogger("example-dynamic-event")
            EventUploader(config, p0, p1)
        }
        16 -> {
            val provider = payload as SourceProvider
            // The cast throws if resolve returns anything other than a ResolvedSource.
            Sources.resolve(provider.current()) as ResolvedSource
        }
        17 -> {
            val obj = payload as SourceHolder
            obj.source
        }
        20 -> {
            val tracker = payload as androidx.room.b0_2
            "popupQueue: ${tracker.e as TreeSet<*>}"
        }
        21 -> {
            val sync = payload as PurchaseHistorySync
            // Each call builds a new resolver from the sync's own context, purchase manager and
            // gson, plus the app logger.
            UserIdResolver(
                context = sync.appContext, purchaseManager = sync.purchaseManager,
                historySync = sync,
                registryHelper = AppServices.getLogger(),
                contentCache = sync.gson,
            )
        }
        24 -> {
            // A null WorkInfo is allowed, and the message then prints null for both state and id.
            val info = payload as WorkInfo?
            "current work state: ${info?.state} id: ${info?.id}"
        }
        25 -> {
            val config = payload as LogUploadConfig
            " log cache dir: ${config.cacheLogDir} log path: ${config.logPath}"
        }
        26 -> {
            val entity = payload as PostVariantEntity
            "[VideoID: ${entity.videoId}, ${entity.getQualityLabel()}(${entity.width}x${entity.height})]${entity.resourceUrl}"
        }
        28 -> {
            val stringExtra =
                (payload as HistoryActivity).intent?.getStringExtra("init_media_type")
            // A missing extra maps to any type. The !! throws NullPointerException when parse
            // returns null for an unrecognised key.
            val searchWithHistory =
                (if (stringExtra != null) MediaType2.parse(stringExtra) else MediaType2.ANY_WILDCARD)!!
            HistoryViewModelFactory(
                mediaType = searchWithHistory, postRepository = ServiceLocator.getPostRepository(),
                isPrivate = false,
            )
        }
        else -> {
            (payload as DispatchHolder).action.invoke()
            // The action's result is discarded, and this branch returns Unit.
            Unit
        }
    }
}
