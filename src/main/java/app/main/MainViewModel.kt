/*
 * Holds the main screen's state as flows kept in viewModelScope: VIP and product state, parse
 * progress and results, history, cache size, tabs and dialog flags. Most derived streams combine
 * repository, billing or settings flows and go through stateIn with FlowDefaults.sharingStarted
 * and a seed, so readers have a value before any upstream emits. Dialog visibility flows are
 * wrapped in PopupItem with their PopupType and passed to dialogEvents.b. The init block loads
 * tabs and then launches the background jobs, most of them on Dispatchers.IO. Companion helpers
 * compute the cache size and clear or push variants through the post repository.
 */
package app.main

import android.text.format.Formatter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.b0_2
import app.di.PopupItem
import app.actions.PopupType
import app.analytics3.Analytics
import language.LanguageSource as BannerStore
import app.billing2.VipBillingManager
import app.download.service.SwitchFlow as TransformedFlow
import app.services2.ServiceLocator
import app.dispatch.ProviderFactory
import app.batch.ChannelHolder as FlowDefaults
import app.actions.MappedFlow
import data.post.PostVariantEntity as ParsedMedia
import data.post.PostVariantWithPostInfo
import app.parser3.SiteParser as ParserHub
import app.download.service.SwitchFlow as PreferenceFlow
import app.purchase.vip.PurchaseFacade
import app.prefs.AppSettings
import app.storage.folderSize
import app.storage.getHistoryStore
import app.storage.recordsFlow
import app.storage.currentRecords
import app.sync.SettingsBridge
import app.parse.ParseTrigger
import app.util3.getAppDataStore
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.scaffold.common.purchase.ProductConfig.FestivalLimitConfig
import com.synerix.android.downloader.scaffold.common.socialapp.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 主 Activity 的 ViewModel。
 *
 * 负责管理解析结果、VIP、缓存与各种弹窗状态。
 */
class MainViewModel : ViewModel() {
    var pendingShareHandled = false
    var pendingShareVariants: ArrayList<ParsedMedia>? = null

    val dialogEvents = b0_2(this)

    val loadingState = MutableStateFlow(false)
    /**
     * Seeded with the billing manager's current VIP status, so the first read matches billing
     * before vipFlow emits.
     */
    val productState = PurchaseFacade.vipFlow()
        .stateIn(viewModelScope, FlowDefaults.sharingStarted, VipBillingManager.instance.isVip())
    val festivalConfigStream = VipBillingManager.stateInNullable(
        VipBillingManager.instance.configFlow(),
        viewModelScope,
        FlowDefaults.sharingStarted
    )
    /**
     * Computed once during construction from the stream's value at that moment; later emissions do
     * not update this var.
     */
    var festivalConfigMissing = festivalConfigStream.value == null
    val subscribeTrigger = MutableStateFlow(false)
    /**
     * Reruns mergeVipState whenever VIP status or subscribeTrigger changes;
     * onSubscribeSucceedClick flips the trigger, so the merge reruns even when VIP status is
     * unchanged.
     */
    val productStream = combine(PurchaseFacade.vipFlow(), subscribeTrigger) { isVip, triggered ->
        mergeVipState(this@MainViewModel, isVip, triggered)
    }.stateIn(
        viewModelScope,
        FlowDefaults.sharingStarted,
        false
    )
    val subscribeFlowDummy = MappedFlow(festivalConfigStream, 4)
        .stateIn(viewModelScope, FlowDefaults.sharingStarted, false)
    val retryCount = MutableStateFlow(0)
    /**
     * retryCount is bumped by showFestivalIfValid, which makes mergeProducts run again with the
     * same product list.
     */
    val productJoined = combine(PurchaseFacade.productsFlow(), retryCount) { products, count ->
        mergeProducts(products, count)
    }.stateIn(viewModelScope, FlowDefaults.sharingStarted, null)

    // 延迟创建的依赖，由 ProviderFactory 按编号提供
    private val adsConfigDeferred = lazy(ProviderFactory(24))

    /**
     * Reading adsConfigDeferred.value here forces the lazy provider during construction; the cast
     * to ParserHub throws ClassCastException if the provider returns another type.
     */
    val parseSessionState = (adsConfigDeferred.value as ParserHub).worker.progressState

    val preferencesUpdated = MutableStateFlow(false)

    val whatsAppStatusFlow = AppSettings.enabledFlow.stateIn(viewModelScope, FlowDefaults.sharingStarted, false)
    val socialContentState = PreferenceFlow(getAppDataStore(AppContextHolder.appContext).data, 7)
        .stateIn(viewModelScope, FlowDefaults.sharingStarted, false)
    /**
     * Seeded with records read synchronously from the history store, so the history state is not
     * empty before recordsFlow emits.
     */
    val historyState = getHistoryStore().recordsFlow
        .stateIn(viewModelScope, FlowDefaults.sharingStarted, getHistoryStore().currentRecords())
    val variantsState = ServiceLocator.getPostRepository().observeVariants(false)
        .stateIn(viewModelScope, FlowDefaults.sharingStarted, null)
    val starDialogState = MutableStateFlow(false)
    val starDialogFlow = dialogEvents.b(PopupItem(PopupType.STAR_DIALOG, starDialogState))

    val festivalDialogState = MutableStateFlow(false)
    val festivalDialogFlow = dialogEvents.b(PopupItem(PopupType.FESTIVAL_DIALOG, festivalDialogState))
    val universalDialogState = MutableStateFlow(false)
    val universalDialogFlow = dialogEvents.b(PopupItem(PopupType.UNIVERSAL_DIALOG, universalDialogState))
    val permissionDialogState = MutableStateFlow(false)
    val adsAvailableState = MutableStateFlow(false)
    val permissionDialogFlow =
        dialogEvents.b(PopupItem(PopupType.PARSE_NOTIFY_PERMISSION_DIALOG, permissionDialogState))
    val eventLiveData = MutableLiveData<Any?>()

    val lazyBanners = lazy(ProviderFactory(25))

    val cacheSizeText = MutableStateFlow("")
    val inputUrl = MutableStateFlow("")
    val currentAppType = MutableStateFlow(AppType.UNKNOWN)

    val isSocialAppSelected = MutableStateFlow(false)

    val selectedItems = MutableStateFlow<List<Any>>(emptyList())
    val newFeatureFlag = MutableStateFlow(true)
    val notificationPermissionFlow = MutableStateFlow<Any?>(null)
    /** Set when the user accepts the notification-permission dialog (ViewModelAction 4). */
    val notificationAccepted = MutableStateFlow(false)
    /**
     * Emits mergeParseProgress of the parser queue's active state and the session progress each
     * time either one changes; parseProgressFlow below registers it as the parse-progress popup.
     */
    val parseProgress = combine(
        (adsConfigDeferred.value as ParserHub).queue.activeState,
        parseSessionState
    ) { active, progress ->
        mergeParseProgress(active, progress)
    }.stateIn(viewModelScope, FlowDefaults.sharingStarted, false)
    val parseProgressFlow = dialogEvents.b(PopupItem(PopupType.PARSE_PROGRESS, parseProgress))

    val hasPermission = MutableStateFlow(false)

    /**
     * Set when an interstitial was shown for a download; the download tip then skips the toast
     * and clears both (ShowDownloadTipCoroutine).
     */
    @JvmField
    var hasPendingFlag = false
    @JvmField
    var pendingItems: List<Any?>? = null

    /** True from the end of a download's startup task until resetAfterDelay clears it. */
    val permissionDialogExtra = MutableStateFlow(false)
    val isPaywallShown = MutableStateFlow(false)
    /**
     * Forced as the seed of the tab stream below. That stream nests a five-way combine of history
     * records, banners, the preference flag, the WhatsApp flag and the cache text, because
     * combine's typed overloads take at most five flows. It then combines that result with VIP
     * state and the tab manager's tabs.
     */
    val defaultTabs = lazy(ProviderFactory(26))

    /**
     * 首页标签展示状态。
     */
    val parseResultStream = combine(
        combine(
            getHistoryStore().recordsFlow,
            (lazyBanners.value as BannerStore).banners,
            preferencesUpdated,
            whatsAppStatusFlow,
            cacheSizeText
        ) { records, banners, updated, enabled, cacheSize ->
            mergeTabSources(this@MainViewModel, records, banners, updated, enabled, cacheSize)
        },
        productState,
        ServiceLocator.getTabManager().tabsFlow
    ) { sources, isVip, tabs ->
        mergeTabs(sources, isVip, tabs)
    }.stateIn(viewModelScope, FlowDefaults.sharingStarted, defaultTabs.value as List<*>)

    /**
     * flowOn moves the repository's upstream work onto Dispatchers.IO; the state starts at null
     * until a parse result arrives.
     */
    val parseResultState = ServiceLocator.getPostRepository().parseResultFlow
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, FlowDefaults.sharingStarted, null)
    /**
     * The parse-result dialog flag is derived from parseResultState through MappedFlow with
     * argument 5, so it follows each parse result.
     */
    val parseResultDialog = dialogEvents
        .b(
            PopupItem(
                PopupType.PARSE_RESULT_DIALOG,
                MappedFlow(parseResultState, 5)
                    .stateIn(viewModelScope, FlowDefaults.sharingStarted, false)
            )
        )
    val pendingHolder = TransformedFlow(SettingsBridge.state, 5)
        .stateIn(viewModelScope, FlowDefaults.sharingStarted, null)

    /**
     * Tabs are loaded synchronously before any background job starts, so the tab stream's sources
     * are populated first.
     */
    init {
        ServiceLocator.getTabManager().load()

        // Init, sync and watch each run in their own IO coroutine, so a slow or failing job does
        // not hold back the others.
        viewModelScope.launch(Dispatchers.IO) { startBackgroundInit(this@MainViewModel) }

        viewModelScope.launch(Dispatchers.IO) { startBackgroundSync(this@MainViewModel) }

        viewModelScope.launch(Dispatchers.IO) { startBackgroundWatch(this@MainViewModel) }

        viewModelScope.launch(Dispatchers.IO) {
            val loader = NewFeatureLoader(this@MainViewModel)
            loader.load()
        }

        // Runs on the main dispatcher and never returns on its own: it collects the parse-result
        // StateFlow and reruns startBackgroundSync on every emission.
        viewModelScope.launch {
            MainFlowCollector2(this@MainViewModel).run()
        }

        viewModelScope.launch {
            observeMainState(this@MainViewModel)
        }

        // The settings task starts only if settings were already loaded when this view model was
        // built; otherwise init never launches it.
        if (ServiceLocator.getAppConfig().settings.isSettingsLoaded) {
            viewModelScope.launch(Dispatchers.IO) {
                startSettingsTask(this@MainViewModel)
            }
        }
    }

    override fun onCleared() {
    }

    /**
     * The picked variants of the last detection are enqueued: the detection and its picks are
     * cleared, which closes the parse-result dialog.
     */
    fun onDownloadEnqueued() {
        resetShareState()
    }

    /** Reads the cache size again (the drawer's clean-cache entry shows it). */
    fun refresh() {
        refreshCacheSize(this)
    }

    // 节日活动仍在有效期内时弹出节日弹窗
    fun showFestivalIfValid() {
        // Incremented before the VIP check, so the product merge reruns for VIP users as well.
        retryCount.value++
        if (!VipBillingManager.instance.isVip()) {
            // 仅支持免费用户获取打折数据
            // 获取优惠券活动配置
            val limitConfig: FestivalLimitConfig? = ServiceLocator.getProductConfig().festivalLimitConfig()
            // 获取当前节日有效的折扣活动配置
            limitConfig?.takeIf { it.isInValidPeriod() }?.let { config ->
                viewModelScope.launch {
                    showFestivalDialog(this@MainViewModel, config)
                }
            }
        }
    }

    fun onSubscribeSucceedClick(from: Int) {
        Analytics.logEvent("vip_subscribe_succeed_click", mapOf("type" to from))
        // Toggling rather than setting true means that each click changes the value, so the
        // StateFlow emits and productStream recomputes.
        subscribeTrigger.value = !subscribeTrigger.value
    }

    companion object {
        /**
         * Adds the internal cache directory size to the external one, counting 0 when the external
         * cache dir is null. A zero total, or a formatter exception, leaves the text as "", so the
         * drawer shows no size.
         */
        fun refreshCacheSize(viewModel: MainViewModel) {
            val dirSize = folderSize(ServiceLocator.getApplication().cacheDir) +
                (ServiceLocator.getApplication().externalCacheDir?.let { folderSize(it) } ?: 0L)
            var cacheSizeText = ""
            if (dirSize != 0L) {
                try {
                    cacheSizeText = Formatter.formatShortFileSize(ServiceLocator.getApplication(), dirSize).uppercase()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            viewModel.cacheSizeText.value = cacheSizeText
        }

        fun shareVariants(variants: ArrayList<ParsedMedia>) {
            // Clears the previous parse error and pending keys first, then wraps each variant with
            // null post info. If the repository holds no trigger, COPY_LINK is used.
            resetShareState()
            val postRepository = ServiceLocator.getPostRepository()
            val posts = variants.map { variant ->
                PostVariantWithPostInfo(variant, null)
            }
            postRepository.parseVariants(
                posts,
                ServiceLocator.getPostRepository().parseTrigger ?: ParseTrigger.COPY_LINK
            )
        }

        @JvmStatic
        fun resetShareState() {
            val postRepository = ServiceLocator.getPostRepository()
            postRepository.parseError.value = null
            postRepository.pendingKeys.value = emptySet()
        }
    }

    /**
     * The text a main-screen dialog hands on (DialogResultHandler's text kind): posted as a feedback
     * form with that text, as the drawer's feedback sheet posts its own; the result shows the
     * sheet's sent / failed toast (SwitchLambda 21 with nothing to close).
     */
    suspend fun submitDialogText(text: String) {
        app.feedback.FeedbackFormSubmitter(
            app.storage2.PreferenceStore(), "[]", text.trim(), app.ui.SwitchLambda(21, { }, AppContextHolder.appContext), null,
        ).invokeSuspend(Unit)
    }
}
