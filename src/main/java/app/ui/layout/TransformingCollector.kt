package app.ui.layout

import analytics.AnalyticsHolder
import app.config3.FeatureFlags
import app.download.service.DownloaderServiceImpl
import app.download.ui4.buildPriceInfo
import app.download.ui4.isMonthly
import app.download.ui4.isSixMonths
import app.download.ui4.isWeekly
import app.download.ui4.isYearly
import app.download.ui5.DownloadComposeUtils
import app.purchase.vip.PurchaseFacade
import app.services2.ServiceLocator
import app.support2.roundFloatToInt
import app.util.CommonUtils
import app.windowcontrol.WindowShowController
import billing.isLifetime
import billing.toPurchaseProduct
import com.synerix.android.downloader.downloading.data.LoadingState
import com.synerix.android.downloader.downloading.data.LoadingTask
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementState
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.synerix.android.purchase2.data.entity.product.SkuDetailsWrapper
import constraints.PackedSize
import events.TaskEvent
import geometry.Size2
import kotlinx.coroutines.flow.FlowCollector
import media.DetectResult
import media.PostResource
import popup.WindowType
import pricing.PackageBean
import pricing.PriceInfo
import settings.SettingsReader
import sizing.ConstraintSize
import sizing.DimensionDefaults
import sizing.PixelDimension
import storestate.DataStoreState
import storestate.EmptyState
import storestate.ErrorState
import storestate.InitialState
import storestate.ValueState

/**
 * Maps each upstream value according to mode and forwards the result. Modes 0, 1 and 23 may
 * forward nothing for some inputs.
 */
class TransformingCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int
) : FlowCollector<Any?> {
    /**
     * Each mode casts value to one fixed type. A value of any other type throws
     * ClassCastException, and a null reaching a non-null cast throws too.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Converts a float size into pixel dimensions; sizes below half a pixel emit nothing
                val size = (value as Size2).packed
                // This one packed value maps straight to Unspecified, before the half-pixel check
                // runs.
                val result = if (size == 9205357640488583168L) {
                    ConstraintSize.Unspecified
                } else {
                    // A side below half a pixel would round to 0, so that size is dropped. An
                    // infinite side passes this check and becomes unspecified.
                    if (Size2.width(size) >= 0.5 && Size2.height(size) >= 0.5) {
                        val widthValue = Size2.width(size)
                        val widthDim = if (widthValue.isInfinite() || widthValue.isNaN()) {
                            DimensionDefaults.unspecified
                        } else {
                            PixelDimension(roundFloatToInt(Size2.width(size)))
                        }
                        val heightValue = Size2.height(size)
                        val heightDim = if (heightValue.isInfinite() || heightValue.isNaN()) {
                            DimensionDefaults.unspecified
                        } else {
                            PixelDimension(roundFloatToInt(Size2.height(size)))
                        }
                        ConstraintSize(widthDim, heightDim)
                    } else {
                        null
                    }
                }
                if (result != null) {
                    downstream.emit(result)
                }
            }

            1 -> {
                // Converts packed constraints into a size; emits nothing when either packed bound check fails
                val packed = (value as PackedSize).packed
                // The low two bits pick a shift: 0 gives typeIndex 0, 1 gives 2, 2 gives 3, and 3
                // gives 5. Both bit fields below move with this value, so they must stay in step
                // with how PackedSize packs its bounds.
                val info = (packed and 3L).toInt()
                val typeIndex = ((info and 1) shl 1) + ((info and 2) shr 1) * 3
                val infinityBits = (packed shr 0x21).toInt()
                val infMask = (1 shl (typeIndex + 0xd)) - 1
                val nanBits = (packed shr (typeIndex + 0x2e)).toInt()
                val nanMask = (1 shl (0x12 - typeIndex)) - 1
                // A masked field counts as invalid only when it equals exactly 1. For example,
                // info 1 gives typeIndex 2: a 15-bit field from bit 33 and a 16-bit field from bit
                // 48.
                val hasInvalidDimension =
                    ((infinityBits and infMask) - 1) == 0 || ((nanBits and nanMask) - 1) == 0

                if (hasInvalidDimension) {
                    null
                } else {
                    val w = if (PackedSize.hasWidth(packed)) {
                        PixelDimension(PackedSize.width(packed))
                    } else {
                        DimensionDefaults.unspecified
                    }
                    val h = if (PackedSize.hasHeight(packed)) {
                        PixelDimension(PackedSize.height(packed))
                    } else {
                        DimensionDefaults.unspecified
                    }
                    ConstraintSize(w, h)
                }.let { result ->
                    if (result != null) downstream.emit(result)
                }
            }

            2 -> {
                // Number of tasks that are downloading or parsing
                val list = value as List<LoadingTask>
                val filtered = list.filter {
                    val state = it.loadingState
                    // PARSE_SUCCESS is counted here as still in progress.
                    state == LoadingState.DOWNLOADING ||
                            state == LoadingState.PARSING ||
                            state == LoadingState.PARSE_SUCCESS
                }
                downstream.emit(filtered.size)
            }

            3 -> {
                // Number of failed or deleted tasks
                val list = value as List<LoadingTask>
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
                val list = value as List<PriceInfo>
                val mapped = list.map { it.buildPriceInfo() }
                downstream.emit(mapped)
            }

            6 -> {
                // Festival product while the festival runs, otherwise the first normal product
                val limitConfig = ServiceLocator.productConfig().festivalLimitConfig()
                // The festival product is used only while the festival runs. If no product id can
                // be found, the result is whatever item has a null id, or null.
                val productId = if (limitConfig != null && limitConfig.isFestivalGoing()) {
                    ServiceLocator.productConfig().festivalLimitConfig()?.productId
                } else {
                    (ServiceLocator.productConfig().vipNormalConfig()?.productList?.firstOrNull())?.productId
                }
                val list = value as List<PriceInfo>
                val matched = list.firstOrNull { it.productId == productId }
                downstream.emit(matched)
            }

            7 -> {
                // Package of the retain offer product
                val list = value as List<PackageBean>
                val matched = list.firstOrNull {
                    // The retain config is read again for every element. With no config, the
                    // product id is null.
                    it.productId == ServiceLocator.productConfig().purchaseRetainConfig()?.productId
                }
                downstream.emit(matched)
            }

            8 -> {
                val list = value as List<PackageBean>
                val selected = list.firstOrNull { it.selected }
                downstream.emit(selected)
            }

            9 -> {
                // Value for the plan of the selected package, 0 when none is selected
                val packageBean = value as PackageBean?
                val count = if (packageBean == null) {
                    0
                } else {
                    val skuDetails = packageBean.product.skuDetails
                    when {
                        // The checks run in this order and the first match wins. A product
                        // matching no plan gives 0, the same as no selection.
                        skuDetails.isWeekly() -> 2
                        skuDetails.isMonthly() -> 10
                        skuDetails.isSixMonths() -> 60
                        skuDetails.isYearly() -> 120
                        skuDetails.isLifetime() -> 300
                        else -> 0
                    }
                }
                downstream.emit(count)
            }

            10 -> {
                val list = value as List<PostResource>
                // Only resources not marked invalid are forwarded. The result may be an empty
                // list.
                val visible = list.filter { !it.isInvalid() }
                downstream.emit(visible)
            }

            11 -> {
                // Syncs the cached loading tasks with the current resources and emits them sorted
                val resources = value as List<PostResource>
                val ids = resources.map { it.key() }.toSet()
                val pending = DownloaderServiceImpl.pendingTasks
                // Ids are copied into a list before removal so the map is not changed while its
                // keys are being iterated. Stale entries leave both maps, so tasksById never keeps
                // a post that pendingTasks has dropped.
                val staleIds = pending.keys.toList().filter { it !in ids }
                for (id in staleIds) {
                    pending.remove(id)
                    DownloaderServiceImpl.tasksById.remove(id)
                }
                val mapped = resources.map { post ->
                    val id = post.key()
                    val pending2 = DownloaderServiceImpl.pendingTasks
                    val variantCount = post.variants.size
                    val progress = post.downloadingInfo
                    if (pending2.containsKey(id)) {
                        val existing = pending2[id]!!
                        // The copy keeps every field not listed here, such as createdAt and
                        // isSelected, so a refresh does not reset them.
                        val updated = existing.copy(
                            loadingState = DownloaderServiceImpl.toLoadingState(post),
                            mediaType = DownloadComposeUtils.resolveMediaType(post),
                            quality = progress.progressPercent,
                            title = progress.speedText,
                            previewUri = post.previewUri,
                            url = post.originUrl,
                            parentUrl = post.parentUrl,
                            webUrl = post.webUrl,
                            variantCount = if (variantCount > 1) variantCount else 1,
                            resourceType = post.variantType()
                        )
                        pending2[id] = updated
                        DownloaderServiceImpl.tasksById[id] = post
                    } else {
                        // If the post carries no variant time, the current time is used, so the
                        // order of such tasks depends on when they were first seen.
                        val newTask = LoadingTask(
                            id = post.key(),
                            createdAt = post.postVariant?.createdAt ?: System.currentTimeMillis(),
                            loadingState = DownloaderServiceImpl.toLoadingState(post),
                            mediaType = DownloadComposeUtils.resolveMediaType(post),
                            quality = progress.progressPercent,
                            title = progress.speedText,
                            previewUri = post.previewUri,
                            url = post.originUrl,
                            parentUrl = post.parentUrl,
                            webUrl = post.webUrl,
                            variantCount = if (variantCount > 1) variantCount else 1,
                            resourceType = post.variantType()
                        )
                        pending2[id] = newTask
                        // Only a task seen for the first time is recorded. If a key appears twice
                        // in one list, the second entry updates the first task and records
                        // nothing.
                        AnalyticsHolder.instance.record(TaskEvent(newTask, 7))
                        DownloaderServiceImpl.tasksById[id] = post
                    }
                    // The entry was written just above in both branches, so the lookup cannot be
                    // null.
                    pending2[id]!!
                }
                // The sort runs after the cache is updated, so the emitted order does not depend
                // on the order of the resources.
                val sorted = mapped.sortedWith(Clarifier(5)).toList()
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
                    val entitlements = PurchaseFacade.billingManager.entitlements.value
                    val purchaseTime = entitlements?.timeSincePurchase ?: -1L
                    // Continues only when the purchase age is outside 1 to 86400000 ms, which is
                    // one day. A missing entitlement gives -1, so it also continues.
                    if (1 > purchaseTime || purchaseTime >= 86400001) {
                        val productId = entitled.entitlementsBean.productIdentifier
                        // Weekly is checked before monthly, so an id containing both words is
                        // treated as weekly.
                        if (productId.contains("weekly")) {
                            WindowShowController.shouldShowWindow(WindowType.UPGRADE_SUBSCRIPTION_WEEKLY)
                        } else if (productId.contains("monthly")) {
                            val entitlements2 = PurchaseFacade.billingManager.entitlements.value
                            val expiresDate = entitlements2?.expiresDateMs ?: -1L
                            val remaining = expiresDate - System.currentTimeMillis()
                            // Shown only when 1 to 604800000 ms, which is seven days, remain
                            // before expiry. A missing expiry gives -1, so remaining is negative
                            // and the result is false.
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
                val detect = value as DetectResult?
                downstream.emit(detect != null)
            }

            16 -> {
                val resource = value as PriceInfo?
                val mapped = resource?.let { it.buildPriceInfo() }
                downstream.emit(mapped)
            }

            17 -> {
                val list = value as List<*>
                downstream.emit(list.isEmpty())
            }

            18 -> {
                // True when the list is not empty and every task is selected
                val list = value as List<LoadingTask>
                // Without this check, all() would return true for an empty list.
                val result = if (list.isEmpty()) {
                    false
                } else {
                    list.all { it.isSelected }
                }
                downstream.emit(result)
            }

            19 -> {
                val list = value as List<LoadingTask>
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
                val any = list.any {
                    val state = it.loadingState
                    state == LoadingState.DOWNLOAD_PAUSED ||
                            state == LoadingState.DOWNLOAD_FAILED ||
                            state == LoadingState.PARSE_FAILED ||
                            state == LoadingState.LOCAL_FILE_DELETED
                }
                downstream.emit(any)
            }

            22 -> {
                // Unwraps the data store state: errors are rethrown, values passed on
                val state = value as DataStoreState
                // Initial and empty states are treated as failures, not skipped, so only a real
                // value ever reaches downstream.
                when (state) {
                    is ErrorState -> throw state.error
                    is ValueState -> downstream.emit(state.value)
                    is InitialState, is EmptyState -> {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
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

            // Same check as mode 24.
            25 -> {
                // Whether the entitlement state is Vip
                downstream.emit((value as EntitlementState) == EntitlementState.Vip)
            }

            26 -> {
                val list = value as List<SkuDetailsWrapper>
                val mapped = list.map { it.toPurchaseProduct() }
                downstream.emit(mapped)
            }

            27 -> {
                // Stored setting, true when unset
                val read = (value as SettingsReader).read(CommonUtils.newNamedMarker("enable_gif_as_gif"))
                downstream.emit(read ?: true)
            }

            28 -> {
                // Stored setting, true when unset
                val read = (value as SettingsReader).read(CommonUtils.newNamedMarker("view_as_grid"))
                downstream.emit(read ?: true)
            }

            else -> {
                // Stored setting, true when unset
                val read = (value as SettingsReader)
                    .read(CommonUtils.newNamedMarker("key_auto_parse"))
                downstream.emit(read ?: true)
            }
        }
    }
}
