package app.download.state

import app.actions.VipMappingFunction
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.geometry.Offset
import androidx.work.WorkInfo
import app.advalue.LazyValueFactory
import app.core.AppServices
import app.dispatch.DispatchHolder
import app.download.ui2.HistoryViewModelFactory
import app.download.ui4.resolveTouchOffset
import app.extractor.ParserHolder
import app.holder.ResolvedSource
import app.holder.SourceHolder
import app.invalidation.Registry
import app.layer.AttachedNode
import app.logging.AnalyticsHolder
import app.media.MediaType2
import app.metrics.Size
import app.network.SessionComponents
import app.node.DrawNode
import app.node.Node
import app.painter.DrawableCallbackProxy
import app.painter.DrawablePainter
import app.parser.FbdSpiderParser
import app.pipeline.ParseStep
import app.download2.ErrorLoggingProcessor
import app.purchase.PurchaseHistorySync
import app.purchase.UserIdResolver
import app.services2.ServiceLocator
import app.snapshot.SnapshotState
import app.sources.SourceProvider
import app.sources.Sources
import app.product.DebugLogLambda
import app.product.QueryLogLambda
import app.ads.status.StatusLogMessage
import app.touch.TouchMode
import app.touch.TouchState
import app.tracking.AppConfig
import app.tracking.EventUploader
import app.ui.LambdaDispatcher
import app.ui.callbacks.Callback
import app.ui.callbacks.InputHolder
import app.ui.callbacks.ValueHolder
import app.util3.RetryInterceptor
import app.util3.TaggedLogger
import com.android.now.batch.fb.data.UserInfoDatabase_Impl
import com.synerix.android.downloader.scaffold.ui.feature.history.HistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity
import com.synerix.android.purchase2.data.repo.entitlement.EntitlementManager
import com.synerix.android.ump.jsspider.ParserChainConfig
import com.synerix.android.ump.jsspider.SpiderConfig
import data.post.PostVariantEntity
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.hashCodeImpl
import log.upload.LogUploadConfig
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.internal.ResourceFileSystem
import okio.internal.openZip
import provider.ProviderHolder
import java.io.File
import java.net.URI
import java.util.Collections
import java.util.LinkedHashMap
import java.util.TreeSet
import kotlin.random.Random

/**
 * Each kind expects one payload type, and a mismatch throws ClassCastException. Any kind outside
 * 0..28 treats payload as a DispatchHolder.
 */
class DeferredProvider(
    val payload: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ItemRepository(payload as UserInfoDatabase_Impl)
        1 -> {
            val source = payload as lx.f0_2
            val build = source.a
            "queryProductList fail($build)"
        }
        2 -> DrawableCallbackProxy(payload as DrawablePainter, 0)
        3 -> EntitlementManager.createLazyValue(payload as EntitlementManager)
        4 -> {
            val id = payload as ResourceFileSystem
            val defaultClassLoader = id.classLoader
            val extra = id.systemFileSystem
            val list = mutableListOf<Pair<FileSystem, Path>>()
            // Directory roots come only from file: URLs. Other protocols are skipped.
            for (classpathUrl in Collections.list(defaultClassLoader.getResources(""))) {
                val fileRoot = if (classpathUrl.protocol != "file") {
                    null
                } else {
                    extra to File(classpathUrl.toURI()).toOkioPath()
                }
                if (fileRoot != null) {
                    list.add(fileRoot)
                }
            }
            val list2 = mutableListOf<Pair<FileSystem, Path>>()
            for (classpathUrl in Collections.list(defaultClassLoader.getResources("META-INF/MANIFEST.MF"))) {
                // Example: "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives substring(4, index) =
                // "file:/a/b.jar". URLs without '!' are skipped.
                val jarRoot = classpathUrl.toString().takeIf { it.startsWith("jar:file:") }?.run {
                    val index = indexOf("!")
                    if (index == -1) {
                        null
                    } else {
                        openZip(
                            File(URI.create(this.substring(4, index))).toOkioPath(), extra,
                            VipMappingFunction(20)
                        ) to ResourceFileSystem.ROOT
                    }
                }
                if (jarRoot != null) {
                    list2.add(jarRoot)
                }
            }
            // Jar roots come first, so they are searched before directory roots.
            list2 + list
        }
        5 -> {
            val callback = payload as Callback
            callback.invoke()
        }
        6 -> {
            val holder = payload as ValueHolder
            val context = (holder.value as View).context
            // "input_method" is the Context.INPUT_METHOD_SERVICE key.
            context.getSystemService("input_method") as InputMethodManager
        }
        7 -> {
            val holder = payload as InputHolder
            val view = holder.view
            BaseInputConnection(view, /* fullEditor = */ false)
        }
        8 -> {
            val holder = payload as ParserHolder
            ErrorLoggingProcessor(
                parseStep = ParseStep(holder.preprocess, LazyValueFactory(7), null),
            )
        }
        9 -> {
            val serializer = payload as PolymorphicSerializer<*>
            buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN, *arrayOf<SerialDescriptor>(), builder = LambdaDispatcher(serializer, 16),
            ).withContext(serializer.baseClass)
        }
        10 -> {
            val state = payload as TouchState
            // The offset is only computed when forced or in Touch mode. Otherwise Unspecified is
            // returned.
            if (!state.forced && (state.selection.modeState.value as TouchMode) != TouchMode.Touch) {
                Offset.Unspecified
            } else {
                Offset(resolveTouchOffset(state.source, state.selection, state.target, (state.sizeState.value as Size).packedValue))
            }
        }
        11 -> {
            (payload as WebLoginActivity).intent?.getStringExtra("url") ?: ""
        }
        12 -> {
            val parser = payload as FbdSpiderParser
            val settings = parser.spiderSettings
            val chainConfig = settings.extra as ParserChainConfig?
            var result: List<SpiderConfig> = emptyList()
            // With no chain config, or with an empty candidate list, the result is empty.
            if (chainConfig != null) {
                val chooseNum = chainConfig.getChooseNum("all")
                val candidates = chainConfig.candidates
                val value = settings.value as LinkedHashMap<String, SpiderConfig>
                val localConfigs = value.values.toList()
                if (candidates.isEmpty()) {
                    AnalyticsHolder.info("SpiderJsExecutor:::")
                    AnalyticsHolder.log(QueryLogLambda(candidates, localConfigs, 1))
                } else {
                    // A chooseNum of zero or less is treated as 1.
                    val size1 = (if (chooseNum <= 0) null else chooseNum) ?: 1
                    val supported = mutableListOf<SpiderConfig>()
                    for (next in candidates) {
                        if (next.isSupport("all")) {
                            supported.add(next)
                        }
                    }
                    val responseList = supported.toMutableList()
                    for (spiderConfig in responseList) {
                        // This writes js onto the candidate objects themselves; a name with no
                        // local config gets "".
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
                    // Every major config is always included, ahead of any minor.
                    val responses = majors.toMutableList()
                    // This compares against all supported configs, majors included. Example: 2
                    // majors and 3 minors with chooseNum 2 gives both majors plus 2 drawn minors.
                    if (size1 >= responseList.size) {
                        responses.addAll(minors)
                        result = responses
                    } else {
                        val remaining = minors.toMutableList()
                        // Minors are drawn without replacement. If they run out before size1
                        // rounds, later rounds add nothing.
                        for (round in 0 until size1) {
                            // Weighted random pick among the remaining non-major configs.
                            var element: SpiderConfig? = null
                            if (remaining.isNotEmpty()) {
                                var index = 0
                                for (spiderConfig in remaining) {
                                    index = spiderConfig.weight + index
                                }
                                AnalyticsHolder.info("SpiderJsExecutor:::")
                                AnalyticsHolder.record(StatusLogMessage(index, 3))
                                // A total weight below 1 is clamped so Random.nextInt gets a
                                // positive bound.
                                val bound = if (index < 1) 1 else index
                                val nextInt = Random.nextInt(bound)
                                val it = remaining.iterator()
                                var weight = 0
                                // Cumulative pick. For weights 2, 3 and 5, a draw of 0–1 picks the
                                // first, 2–4 the second and 5–9 the third.
                                while (true) {
                                    if (it.hasNext()) {
                                        val spiderConfig = it.next()
                                        weight += spiderConfig.weight
                                        if (nextInt < weight) {
                                            element = spiderConfig
                                            break
                                        }
                                    } else {
                                        element = dt.q_2.y0(remaining) as SpiderConfig
                                        break
                                    }
                                }
                            }
                            if (element != null) {
                                responses.add(element)
                                remaining.remove(element)
                            }
                        }
                        AnalyticsHolder.info("SpiderJsExecutor:::")
                        AnalyticsHolder.record(DebugLogLambda(1, responses))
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
                dynamic = unwrap.dynamic, apiUrl = unwrap.apiUrl, logTag = unwrap.logTag,
            )
            val builder = session.okhttpClient.newBuilder()
            // newBuilder leaves the shared client unchanged. Only this uploader's client gets the
            // retry interceptor.
            builder.addInterceptor(RetryInterceptor())
            val p0 = builder.build()
            val p1 = TaggedLogger("example-dynamic-event")
            EventUploader(config, p0, p1)
        }
        15 -> {
            val descriptor = payload as SerialDescriptorImpl
            descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
        }
        16 -> {
            val provider = payload as SourceProvider
            Sources.resolve(provider.current()) as ResolvedSource
        }
        17 -> {
            val obj = payload as SourceHolder
            obj.source
        }
        18 -> {
            val node = payload as Node
            // The cache is cleared before invalidating so the next measure, layout and draw pass
            // rebuilds it.
            node.cache = null
            Registry.invalidateMeasure(node = node)
            Registry.invalidatePlacement(node = node)
            Registry.invalidateDraw(node = node)
            true
        }
        19 -> {
            val draw = payload as DrawNode
            draw.cache = null
            Registry.invalidateMeasure(node = draw)
            Registry.invalidatePlacement(node = draw)
            Registry.invalidateDraw(node = draw)
            true
        }
        20 -> {
            val tracker = payload as androidx.room.b0_2
            "popupQueue: ${tracker.e as TreeSet<*>}"
        }
        21 -> {
            val sync = payload as PurchaseHistorySync
            UserIdResolver(
                context = sync.appContext, purchaseManager = sync.purchaseManager,
                historySync = sync,
                registryHelper = AppServices.registryHelper(),
                contentCache = sync.gson,
            )
        }
        22 -> {
            val snapshot = payload as SnapshotState
            val packedValue = (snapshot.value as Offset).packedValue
            // Copies the current offset out of the snapshot state at call time.
            Offset(packedValue)
        }
        23 -> {
            buildSerialDescriptor(
                "kotlin.Unit",
                StructureKind.OBJECT, *arrayOf<SerialDescriptor>(), builder = LambdaDispatcher(payload as ObjectSerializer<*>, 24),
            )
        }
        24 -> {
            // The payload may be null. The message then shows "null" for state and id.
            val info = payload as WorkInfo?
            "current work state: ${info?.state} id: ${info?.id}"
        }
        25 -> {
            val config = payload as LogUploadConfig
            " log cache dir: ${config.cacheLogDir} log path: ${config.logPath}"
        }
        26 -> {
            val entity = payload as PostVariantEntity
            "[VideoID: ${entity.videoId}, ${entity.qualityLabel}(${entity.width}x${entity.height})]${entity.resourceUrl}"
        }
        27 -> {
            Registry.invalidateDraw(node = payload as AttachedNode)
            Unit
        }
        28 -> {
            val stringExtra =
                (payload as HistoryActivity).intent?.getStringExtra("init_media_type")
            // A missing extra maps to UNKNOWN. The !! throws NullPointerException when fromKey
            // returns null for an unrecognised key.
            val searchWithHistory =
                (if (stringExtra != null) MediaType2.fromKey(stringExtra) else MediaType2.UNKNOWN)!!
            HistoryViewModelFactory(
                initType = searchWithHistory, postRepository = ServiceLocator.postRepository,
                fromFeedback = false,
            )
        }
        else -> {
            (payload as DispatchHolder).action.invoke()
            Unit
        }
    }
}
