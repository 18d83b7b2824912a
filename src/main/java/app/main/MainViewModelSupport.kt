package app.main

import android.util.Log
import androidx.core.os.bundleOf
import app.analytics3.Analytics
import app.billing2.VipBillingManager
import app.fetch.RunningTracker
import app.flow.DetectState
import app.flow.PostDownloadManager
import app.parse.ParseTrigger
import app.parser3.SiteParser
import app.parsing.ParseHelper
import app.prefs.AppSettings
import app.purchase.vip.PurchaseFacade
import app.purchase.vip.themeLabelRes
import app.services2.LoginStore
import app.services2.ServiceLocator
import app.ui.model.DrawerMenuEntity
import app.windowcontrol.WindowShowController
import app.windowtype.WindowType
import com.synerix.android.downloader.scaffold.common.purchase.ProductConfig.FestivalLimitConfig
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import data.post.PostVariantWithPostInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import login.LoginChecker

// The names MainViewModel reads its sources under, on the classes that hold them.

/** The user's paid state; the billing manager's own answer once it exists. */
fun VipBillingManager?.isVip(): Boolean = this?.isVip() ?: VipBillingManager.isVip()

/** The festival-limited offer from the product config (null when none runs). */
fun VipBillingManager?.configFlow(): Flow<FestivalLimitConfig?> = flow {
    emit(ServiceLocator.getProductConfig().festivalLimitConfig())
}

fun <T> VipBillingManager.Companion.stateInNullable(
    flow: Flow<T>,
    scope: CoroutineScope,
    started: SharingStarted,
): StateFlow<T?> = flow.stateIn(scope, started, null)

fun PurchaseFacade.vipFlow(): StateFlow<Boolean> = VipBillingManager.vipState

fun PurchaseFacade.productsFlow(): StateFlow<List<SkuDetailsWrapper>> = getProductDetailsFlow()

/** The gif-as-gif setting, which the drawer's gif-format entry shows. */
val AppSettings.enabledFlow: Flow<Any?>
    get() = settingsFlow1

fun Analytics.logEvent(eventName: String, params: Map<String, Any?>) =
    logEvent(eventName, bundleOf(*params.toList().toTypedArray()))

/** The web-login state, which the drawer's login entry follows. */
fun ServiceLocator.getTabManager(): LoginChecker = LoginStore.checker

fun LoginChecker.load() = updateLoginState()

val LoginChecker.tabsFlow: StateFlow<Boolean>
    get() = loginState

val SiteParser.worker: ParseHelper
    get() = engine

val ParseHelper.progressState: MutableStateFlow<Float>
    get() = stateFlow

val SiteParser.queue: RunningTracker
    get() = runningTracker!!

val RunningTracker.activeState: MutableStateFlow<Set<String>>
    get() = a

/** The last detection with several variants, and the variants picked from it. */
val PostDownloadManager.parseError: MutableStateFlow<app.detect.DetectResult?>
    get() = detectResult

val PostDownloadManager.parseResultFlow: Flow<DetectState>
    get() = combinedState

val PostDownloadManager.parseTrigger: ParseTrigger?
    get() = lastParseFrom

fun PostDownloadManager.parseVariants(variants: List<PostVariantWithPostInfo>, parseFrom: ParseTrigger) =
    enqueueInternal(variants, parseFrom, report = true)

// The bodies of MainViewModel's combines and launches.

/**
 * Whether to show the subscribe-succeed state: true only when the user is VIP and the festival
 * config was missing; the flag then stores the inverse of isVip.
 */
internal fun mergeVipState(viewModel: MainViewModel, isVip: Boolean, triggered: Boolean): Boolean {
    Log.d("MainViewModel", "mergeVipState: isVip=$isVip, triggered=$triggered")
    val matched = isVip && viewModel.festivalConfigMissing
    viewModel.festivalConfigMissing = !isVip
    return matched
}

/** The product of the running festival offer, from the latest product list. */
internal fun mergeProducts(products: List<SkuDetailsWrapper>, count: Int): SkuDetailsWrapper? {
    val productId = ServiceLocator.getProductConfig().festivalLimitConfig()?.productId ?: return null
    return products.firstOrNull { it.sku == productId }
}

/** A parse runs while the parser holds a running request. */
internal fun mergeParseProgress(active: Set<String>, progress: Float): Boolean = active.isNotEmpty()

/**
 * The drawer entries with their live values: the theme label (3), the language (4), the
 * gif-format switch (7), the preference switch (8) and the cache size (13).
 */
internal fun mergeTabSources(
    viewModel: MainViewModel,
    themeType: app.darktheme.DarkThemeType,
    language: app.media.model.LanguageItem,
    updated: Boolean,
    enabled: Any?,
    cacheSize: String,
): List<DrawerMenuEntity> {
    @Suppress("UNCHECKED_CAST")
    val list = viewModel.defaultTabs.value as List<DrawerMenuEntity>
    return list.map { item ->
        when (item.menuId) {
            3 -> item.copy(subTitleResId = themeType.themeLabelRes())
            4 -> item.copy(subTitle = language.text)
            7 -> item.copy(checked = enabled == true)
            8 -> item.copy(checked = updated)
            13 -> item.copy(endDesc = cacheSize)
            else -> item
        }
    }
}

/** The drawer entries for the feedback and login state (SettingsItemsMapper kind 0). */
@Suppress("UNCHECKED_CAST")
internal fun mergeTabs(sources: List<DrawerMenuEntity>, isVip: Boolean, isLogin: Boolean): List<DrawerMenuEntity> =
    SettingsItemsMapper(0, sources, isVip, isLogin).invoke() as List<DrawerMenuEntity>

/** Works out the cache size shown in the drawer. */
internal suspend fun startBackgroundInit(viewModel: MainViewModel) {
    MainViewModel.refreshCacheSize(viewModel)
}

/** Shows the festival offer dialog when its window rules allow it. */
internal suspend fun showFestivalDialog(viewModel: MainViewModel, config: FestivalLimitConfig) {
    val type = WindowType.SUBSCRIPTION_FESTIVAL_LIMIT
    if (WindowShowController.shouldShowWindow(type)) {
        WindowShowController.recordShow(type)
        viewModel.festivalDialogState.value = true
    } else {
        WindowShowController.recordBlock(type)
    }
}

/** The language in use, which the drawer's language entry shows. */
val language.LanguageSource.banners: kotlinx.coroutines.flow.StateFlow<app.media.model.LanguageItem>
    get() = selectedLanguage

/** Copies every stored batch user-info row into selectedItems. */
internal suspend fun startBackgroundSync(viewModel: MainViewModel) {
    @Suppress("UNCHECKED_CAST")
    viewModel.selectedItems.value = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        com.android.now.batch.fb.data.UserInfoDatabase.getUserInfoDao().loadItems()
    } as List<Any>
}

/** The app type the user picked on the home screen. */
val MainViewModel.selectedAppType: MutableStateFlow<com.synerix.android.downloader.scaffold.common.socialapp.AppType>
    get() = currentAppType

/** Reports where the feedback entry was shown. */
object FeedbackEntries {
    fun onEntryShown(from: EntrySource) {
        Analytics.logEvent("feedback_entry_show", mapOf("from" to from.name.lowercase()))
    }
}

val ServiceLocator.feedbackManager: FeedbackEntries
    get() = FeedbackEntries

/** The locator that holds the app's lazily built services, settings among them. */
fun ServiceLocator.getAppConfig(): ServiceLocator = this

/** Whether the lazily built service has been made already (the settings tracker, for MainViewModel). */
val Lazy<*>.isSettingsLoaded: Boolean
    get() = isInitialized()

/** Keeps the drawer's cache size current: it is read again each time the download list changes. */
internal suspend fun startBackgroundWatch(viewModel: MainViewModel) {
    ServiceLocator.getPostRepository().observeVariants(false).collect {
        MainViewModel.refreshCacheSize(viewModel)
    }
}

/** Publishes the answer to the notification-permission request, which MainActivity records. */
internal suspend fun observeMainState(viewModel: MainViewModel) {
    viewModel.notificationPermissionFlow.collect { granted ->
        if (granted != null) viewModel.hasPermission.value = granted == true
    }
}

/** The settings were built before this view model: the drawer's preference entry is up to date. */
internal suspend fun startSettingsTask(viewModel: MainViewModel) {
    viewModel.preferencesUpdated.value = true
}
