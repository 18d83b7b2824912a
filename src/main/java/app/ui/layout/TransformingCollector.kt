/*
 * Acts as a one-stage flow operator: each value reaching emit is cast according to the fixed mode
 * chosen at construction, turned into a count, flag, filtered list, single element or stored
 * setting, and passed to the downstream collector. Most modes depend only on the input, but mode
 * 11 also rewrites the shared pendingTasks and tasksById maps on DownloaderServiceImpl. Modes 6, 7
 * and 14 read product, feature-flag and purchase state through ServiceLocator, FeatureFlags,
 * PurchaseFacade and WindowShowController at the moment each value arrives. Casts are not guarded,
 * so the upstream flow must supply the type its mode expects.
 */
package app.ui.layout

import app.log.AnalyticsHolder
import app.config3.FeatureFlags
import app.download.service.DownloaderServiceImpl
import app.purchase.vip.PurchaseFacade
import app.services2.ServiceLocator
import app.util.CommonUtils
import app.windowcontrol.WindowShowController
import com.synerix.android.downloader.downloading.data.LoadingState
import com.synerix.android.downloader.downloading.data.LoadingTask
import com.synerix.android.purchase2.data.EntitlementState
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import kotlinx.coroutines.flow.FlowCollector
import app.detect.DetectResult
import app.history.model.PostResource
import app.download2.DownloadingInfoItem
import app.windowtype.WindowType
import app.products.PackageBean
import com.synerix.android.purchase2.data.SkuDetailsWrapper as PriceInfo
import androidx.datastore.preferences.core.Preferences

/**
 * Maps each upstream value according to mode and forwards the result. Mode 23 may forward nothing
 * for some inputs. The modes only library code built (0 and 1: Coil size to dimensions, 22:
 * DataStore state unwrapping) are not here.
 */
class TransformingCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int
) : FlowCollector<Any?> {
    /**
     * Suspends only while downstream.emit runs; every call forwards exactly one value, except mode
     * 23 given null, which forwards nothing.
     */
    override suspend fun emit(value: Any?) {
        // The mode never changes after construction, so one instance always applies the same
        // branch to every value.
        when (mode) {
            2 -> {
                // Number of tasks that are downloading or parsing
                val list = value as List<LoadingTask>
                // PARSE_SUCCESS is counted with the active states, so one DOWNLOADING, one
                // PARSE_SUCCESS and one DOWNLOAD_PAUSED task emit 2.
                val filtered = list.filter {
                    val state = it.loadingState
                    state == LoadingState.DOWNLOADING ||
                            state == LoadingState.PARSING ||
                            state == LoadingState.PARSE_SUCCESS
                }
                downstream.emit(filtered.size)
            }

            3 -> {
                // Number of failed or deleted tasks
                val list = value as List<LoadingTask>
                // Example: states PARSE_FAILED, LOCAL_FILE_DELETED and DOWNLOADING emit 2; an
                // empty list emits 0 here and in the other counting modes.
                val filtered = list.filter {
                    val state = it.loadingState
                    state == LoadingState.PARSE_FAILED ||
                            state == LoadingState.DOWNLOAD_FAILED ||
                            state == LoadingState.LOCAL_FILE_DELETED
                }
                downstream.emit(filtered.size)
            }

            4 -> {
                // Number of paused tasks
                val list = value as List<LoadingTask>
                val filtered = list.filter { it.loadingState == LoadingState.DOWNLOAD_PAUSED }
                downstream.emit(filtered.size)
            }

            5 -> {
                // The cast does not check element types; a wrong element fails only when it is
                // handed to PackageBean.of.
                val list = value as List<PriceInfo>
                val mapped = list.map { PackageBean.of(it) }
                downstream.emit(mapped)
            }

            6 -> {
                // Festival product while the festival runs, otherwise the first normal product
                val limitConfig = ServiceLocator.productConfig().festivalLimitConfig()
                val productId = if (limitConfig != null && limitConfig.isInValidPeriod()) {
                    ServiceLocator.productConfig().festivalLimitConfig()?.productId
                } else {
                    (ServiceLocator.productConfig().vipNormalConfig()?.productList?.firstOrNull())?.productId
                }
                val list = value as List<PriceInfo>
                // When neither config yields an id, productId is null and only an element whose
                // sku equals null could match, so normally null is emitted.
                val matched = list.firstOrNull { it.sku == productId }
                downstream.emit(matched)
            }

            7 -> {
                // Package of the retain offer product
                val list = value as List<PackageBean>
                // purchaseRetainConfig is fetched again for every element; if it is null, only a
                // package whose productId is null matches.
                val matched = list.firstOrNull {
                    it.productId == ServiceLocator.productConfig().purchaseRetainConfig()?.productId
                }
                downstream.emit(matched)
            }

            8 -> {
                val list = value as List<PackageBean>
                // If several packages are flagged, the first in list order wins; null is emitted
                // when none is.
                val selected = list.firstOrNull { it.isSelected }
                downstream.emit(selected)
            }

            9 -> {
                // Value for the plan of the selected package, 0 when none is selected
                val packageBean = value as PackageBean?
                val count = if (packageBean == null) {
                    0
                } else {
                    val skuDetails = packageBean.product.details
                    // Branches are tried in order and the first true one wins, so a product that
                    // is both monthly and has period P6M yields 10, not 60. The last value needs
                    // an in-app product whose sku contains lifetime or forever, so a sku such as
                    // app_lifetime gives 300; anything else gives 0.
                    when {
                        skuDetails.isWeekly -> 2
                        skuDetails.isMonthly -> 10
                        "P6M".equals(skuDetails.skuDetails.subscriptionPeriod, ignoreCase = true) -> 60
                        skuDetails.isYearly -> 120
                        skuDetails.isInAppProduct &&
                                (skuDetails.sku.contains("lifetime") || skuDetails.sku.contains("forever")) -> 300
                        else -> 0
                    }
                }
                downstream.emit(count)
            }

            10 -> {
                val list = value as List<PostResource>
                // Keeps only resources for which isInvalid returns false, preserving their order.
                val visible = list.filter { !it.isInvalid() }
                downstream.emit(visible)
            }

            11 -> {
                // Syncs the cached loading tasks with the current resources and emits them sorted
                val resources = value as List<PostResource>
                val ids = resources.map { it.key() }.toSet()
                val pending = DownloaderServiceImpl.pendingTasks
                // Keys are copied to a list before removal so the map is not changed while its key
                // set is iterated. Removal runs before the mapping below, so afterwards the cache
                // holds only ids present in this emission.
                val staleIds = pending.keys.toList().filter { it !in ids }
                for (id in staleIds) {
                    pending.remove(id)
                    DownloaderServiceImpl.tasksById.remove(id)
                }
                val mapped = resources.map { post ->
                    val id = post.key()
                    val pending2 = DownloaderServiceImpl.pendingTasks
                    // variantCount stored below is never under 1: a post with 0 or 1 items stores
                    // 1, one with 3 items stores 3.
                    val variantCount = post.items.size
                    val progress = post.download ?: DownloadingInfoItem.EMPTY
                    val info = post.variantInfo
                    // An existing task is updated through copy, so its taskId, createdAt and any
                    // unlisted fields keep their cached values while state, progress and URLs are
                    // refreshed from the resource.
                    if (pending2.containsKey(id)) {
                        val existing = pending2[id]!!
                        val updated = existing.copy(
                            loadingState = with(DownloaderServiceImpl) { post.toLoadingState() },
                            mediaType = info?.getMediaType(),
                            progress = progress.getProgressPercent(),
                            speedText = progress.getSpeedText(),
                            previewUri = info?.getPreviewUri().orEmpty(),
                            url = info?.postVariant?.originUrl.orEmpty(),
                            parentUrl = info?.postVariant?.parentUrl,
                            webUrl = info?.post?.originUrl,
                            variantCount = if (variantCount > 1) variantCount else 1
                        )
                        pending2[id] = updated
                        DownloaderServiceImpl.tasksById[id] = post
                    } else {
                        // A new task takes createdAt from the variant when present, else the
                        // current time, and that value decides its place after the sort below.
                        val newTask = LoadingTask(
                            taskId = post.key(),
                            createdAt = info?.postVariant?.createdAt ?: System.currentTimeMillis(),
                            loadingState = with(DownloaderServiceImpl) { post.toLoadingState() },
                            mediaType = info?.getMediaType(),
                            progress = progress.getProgressPercent(),
                            speedText = progress.getSpeedText(),
                            previewUri = info?.getPreviewUri().orEmpty(),
                            url = info?.postVariant?.originUrl.orEmpty(),
                            parentUrl = info?.postVariant?.parentUrl,
                            webUrl = info?.post?.originUrl,
                            variantCount = if (variantCount > 1) variantCount else 1
                        )
                        pending2[id] = newTask
                        AnalyticsHolder.instance.log { "loading task added: ${newTask.taskId}" }
                        DownloaderServiceImpl.tasksById[id] = post
                    }
                    // Reads back the entry just written, so the mapped list holds the stored task;
                    // a key appearing twice in the input yields two entries, the later one built
                    // from the later resource.
                    pending2[id]!!
                }
                // Newest first by createdAt; sortedByDescending is stable, so tasks with equal
                // createdAt keep their input order.
                val sorted = mapped.sortedByDescending { it.createdAt }
                downstream.emit(sorted)
            }

            12 -> {
                val list = value as List<*>
                downstream.emit(list)
            }

            13 -> {
                // 3 for null, 0 for an empty string, 2 otherwise
                val str = value as String?
                val code = if (str != null) {
                    if (str.isEmpty()) 0 else 2
                } else {
                    3
                }
                downstream.emit(code)
            }

            14 -> {
                // Whether the subscription upgrade window should be shown
                val entitled = value as EntitlementWithProductDetail?
                val result = if (entitled == null || !FeatureFlags.enabled) {
                    false
                } else {
                    // purchaseTime is the milliseconds elapsed since the longest entitlement was
                    // bought, or -1 when there is none.
                    val entitlements = PurchaseFacade.getLongestEntitlement()
                    val purchaseTime = entitlements?.let { System.currentTimeMillis() - it.purchaseDateMs } ?: -1L
                    // The check continues only when purchaseTime is outside 1..86,400,000: a
                    // purchase made 7,200,000 ms ago gives false, while no entitlement gives -1
                    // and the checks go on.
                    if (1 > purchaseTime || purchaseTime >= 86400001) {
                        val productId = entitled.entitlementsBean.productIdentifier.orEmpty()
                        // weekly is tested before monthly, so a product id containing both uses
                        // the weekly window type.
                        if (productId.contains("weekly")) {
                            // From here the answer comes from
                            // WindowShowController.shouldShowWindow for the matching window type.
                            WindowShowController.shouldShowWindow(WindowType.UPGRADE_SUBSCRIPTION_WEEKLY)
                        } else if (productId.contains("monthly")) {
                            val entitlements2 = PurchaseFacade.getLongestEntitlement()
                            val expiresDate = entitlements2?.expiresDateMs ?: -1L
                            val remaining = expiresDate - System.currentTimeMillis()
                            // A monthly product qualifies only when expiry lies 1 to 604,800,000
                            // ms ahead; a past expiry or a missing entitlement (expiresDate -1)
                            // gives a remaining value below 1 and so false.
                            if (1 <= remaining && remaining < 604800001) {
                                WindowShowController.shouldShowWindow(WindowType.UPGRADE_SUBSCRIPTION_MONTHLY)
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
                downstream.emit(result)
            }

            15 -> {
                // Emits true for any non-null detection result without inspecting its contents.
                val detect = value as DetectResult?
                downstream.emit(detect != null)
            }

            16 -> {
                val resource = value as PriceInfo?
                val mapped = resource?.let { PackageBean.of(it) }
                downstream.emit(mapped)
            }

            17 -> {
                val list = value as List<*>
                downstream.emit(list.isEmpty())
            }

            18 -> {
                // True when the list is not empty and every task is selected
                val list = value as List<LoadingTask>
                // all on an empty list would return true, so this explicit check is what makes an
                // empty list emit false.
                val result = if (list.isEmpty()) {
                    false
                } else {
                    list.all { it.isSelected }
                }
                downstream.emit(result)
            }

            19 -> {
                val list = value as List<LoadingTask>
                // any stops at the first match; an empty list emits false, as in mode 20.
                val any = list.any { it.loadingState == LoadingState.DOWNLOADING }
                downstream.emit(any)
            }

            20 -> {
                val list = value as List<LoadingTask>
                val any = list.any { it.loadingState == LoadingState.DOWNLOAD_PAUSED }
                downstream.emit(any)
            }

            21 -> {
                // Whether any task is paused, failed or deleted
                val list = value as List<LoadingTask>
                // Unlike mode 3, DOWNLOAD_PAUSED counts here, and the result is a flag rather than
                // a count.
                val any = list.any {
                    val state = it.loadingState
                    state == LoadingState.DOWNLOAD_PAUSED ||
                            state == LoadingState.DOWNLOAD_FAILED ||
                            state == LoadingState.PARSE_FAILED ||
                            state == LoadingState.LOCAL_FILE_DELETED
                }
                downstream.emit(any)
            }

            23 -> {
                // Skips null values
                if (value != null) {
                    downstream.emit(value)
                }
            }

            24 -> {
                // Whether the entitlement state is Vip
                downstream.emit((value as EntitlementState) == EntitlementState.Vip)
            }

            25 -> {
                // Whether the entitlement state is Vip
                downstream.emit((value as EntitlementState) == EntitlementState.Vip)
            }

            26 -> {
                // The purchase product is the SkuDetailsWrapper itself (PriceInfo above), so the
                // products are forwarded as they are.
                val list = value as List<SkuDetailsWrapper>
                // toList gives a new list with the same elements in the same order, so downstream
                // does not receive the upstream list instance.
                val mapped = list.toList()
                downstream.emit(mapped)
            }

            27 -> {
                // Stored setting, true when unset
                val read = (value as Preferences)[CommonUtils.newNamedMarker("enable_gif_as_gif")]
                downstream.emit(read ?: true)
            }

            28 -> {
                // Stored setting, true when unset
                val read = (value as Preferences)[CommonUtils.newNamedMarker("view_as_grid")]
                downstream.emit(read ?: true)
            }

            else -> {
                // Stored setting, true when unset
                val read = (value as Preferences)
                    .get(CommonUtils.newNamedMarker("key_auto_parse"))
                // Any mode not matched above, including 0, 1 and 22, lands in this branch and
                // reads key_auto_parse, so the upstream value must be Preferences for such a mode
                // or the cast throws.
                downstream.emit(read ?: true)
            }
        }
    }
}
