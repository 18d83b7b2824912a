package com.synerix.android.downloader.scaffold.ui.feature.main

import app.billing2.VipBillingManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.download.state.DownloadItem
import app.download.state.DownloadState
import app.ads.admob.PlacementBanner
import app.download.ui.ParseResultDialog
import app.ui.action.ParsingDialog
import app.history.model.PostResource
import app.main.ActivityHolder
import app.main.ErrorKey
import app.main.HomeClickAction
import app.main.MainActivityAction
import app.main.MainActivityCallbacks
import app.main.MainStateObserver
import app.main.MainViewModel
import app.main.ShowDownloadTipCoroutine
import app.main.delayedSaveTask
import app.parse.ParseTrigger
import app.promo.banner.UiActionFunction
import app.services2.ServiceLocator
import app.text.normalizeUrl
import app.storage.currentRecords
import app.storage.getHistoryStore
import app.storage.recordsFlow
import app.ui.MainScreen
import app.compose.views.FamilyAdIconView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import theme.AppTheme
import app.windowcontrol.WindowShowController
import app.windowtype.WindowType
import actions.ActionRouter
import com.synerix.android.downloader.scaffold.ui.base.BaseActivity
import com.synerix.android.downloader.scaffold.ui.feature.guide.DownloadGuideActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.HistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity
import delegate.PermissionDelegate
import parse.ParseResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The main screen's host: creates MainViewModel and the home content (app.ui.MainScreen), registers
 * itself with the download manager, holds the launchers and state that the app/main tasks read,
 * and starts those tasks.
 */
class MainActivity : BaseActivity() {
    val viewModel: MainViewModel by viewModels()

    val parseResultViewModel: ParseResultViewModel by viewModels()

    override val clipboardCheckEnabled = true

    var errorKey: ErrorKey? = null

    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.notificationPermissionFlow.value = granted
        }

    val historyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refresh() }

    /** The holder the download tip keeps while an ad shows (MainActivityAction 2). */
    @JvmField
    val holderState = lazy(MainActivityAction(this, 2))

    /**
     * The storage-permission helper below API 30 (MainActivityAction 3); built with the activity
     * because it registers its launcher.
     */
    private val permissionDelegate = MainActivityAction(this, 3).invoke() as PermissionDelegate

    private val holder = ActivityHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRunning = true
        stateFlag = true
        active = true
        ServiceLocator.getPostRepository().observers.add(holder)
        // Back leaves the app for the launcher's home screen (MainActivityAction 0).
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                MainActivityAction(this@MainActivity, 0).invoke()
            }
        })
        setContent {
            // The parsing screen, then the parse-result sheet, drawn over the home screen (its dialogs slot).
            val parseResultDialog: @Composable () -> Unit = { ParsingDialog(viewModel); ParseResultDialog(viewModel, parseResultViewModel) }
            // The home banner, below the recent downloads (its bottom slot).
            val homeBanner: @Composable () -> Unit = { PlacementBanner("BannerHome") }
            // The family ads of ad_icon_home_recently, above the recent downloads (its top slot).
            val familyAd: @Composable () -> Unit = { FamilyAdIconView("ad_icon_home_recently", "home_recently") }
            // The app theme follows the theme type chosen in the drawer.
            val themeType by getHistoryStore().recordsFlow.collectAsState(getHistoryStore().currentRecords())
            val home: @Composable () -> Unit = { MainScreen(
                Modifier,
                viewModel,
                { },
                { },
                // The history and guide icons record their clicks (HomeClickAction 3 and 2).
                { HomeClickAction(ServiceLocator.getAnalytics(), { historyLauncher.launch(Intent(this, HistoryActivity::class.java).putExtra("init_media_type", null as String?)) }, 3).invoke() },
                { startActivity(Intent(this, PrivateHistoryActivity::class.java)) },
                {
                    // The VIP icon: the member centre for a VIP user, else the purchase screen.
                    if (VipBillingManager.isVip()) {
                        UiActionFunction(0, this, MainActivity::class.java, "onVipClick", "onVipClick()V", 0, 20).invoke()
                    } else {
                        ActionRouter.openPurchase(this, "home_icon")
                    }
                },
                { HomeClickAction(ServiceLocator.getAnalytics(), { startActivity(Intent(this, DownloadGuideActivity::class.java)) }, 2).invoke() },
                { UiActionFunction(0, this, MainActivity::class.java, "onPrivacyClick", "onPrivacyClick()V", 0, 23).invoke() },
                { UiActionFunction(0, this, MainActivity::class.java, "onSubscriptionClick", "onSubscriptionClick()V", 0, 24).invoke() },
                { ActionRouter.openPurchase(this, "settings") },
                familyAd as (Composer, Int) -> Unit,
                homeBanner as (Composer, Int) -> Unit,
                { },
                parseResultDialog as (Composer, Int) -> Unit,
                { },
                { },
                { },
                { },
                { UiActionFunction(0, this, MainActivity::class.java, "onLoginClick", "onLoginClick()V", 0, 17).invoke() },
                true,
                currentComposer,
                0,
                0,
                0,
                0,
            ) }
            @Suppress("UNCHECKED_CAST")
            AppTheme(
                themeType, ServiceLocator.getSettings(), ServiceLocator.getAnalyticsRes(), ServiceLocator.getAppRes(),
                home as (Composer, Int) -> Any?, currentComposer, 0,
            )
        }
        if (Build.VERSION.SDK_INT < 30 && !permissionDelegate.hasPermissions()) {
            permissionDelegate.requestPermissions()
        }
        // Opens the popup queue a second after the screen starts.
        lifecycleScope.launch { delayedSaveTask() }
        // Keeps the batch module's view of the download list current (MainFlowCollector 1).
        lifecycleScope.launch { MainStateObserver(this@MainActivity).observe() }
        handleSharedText(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleSharedText(intent)
    }

    override fun onResume() {
        super.onResume()
        permissionDelegate.onResume()
    }

    override fun onDestroy() {
        ServiceLocator.getPostRepository().observers.remove(holder)
        isRunning = false
        stateFlag = false
        active = false
        super.onDestroy()
    }

    /**
     * A link shared to the app (the SEND text/plain filter, or the launch extras the splash
     * forwards): the link in the text goes into the link field and is parsed as a share.
     */
    private fun handleSharedText(intent: Intent?) {
        val url = intent?.getStringExtra(Intent.EXTRA_TEXT)?.normalizeUrl() ?: return
        intent.removeExtra(Intent.EXTRA_TEXT)
        viewModel.inputUrl.value = url
        // A link no supported app owns shows the picked app type (MainActivityCallbacks 3).
        ServiceLocator.getPostRepository().startParse(url, ParseTrigger.SHARE, callbacks = MainActivityCallbacks(this, 3))
    }

    /**
     * A new link on the clipboard when the screen resumed: it is parsed as a copied link and goes
     * into the link field.
     */
    override fun onClipboardLink() {
        ServiceLocator.getPostRepository().startParse(null, ParseTrigger.COPY_LINK, onResult = { viewModel.inputUrl.value = it })
    }

    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun onPermissionSuccess() {
        refresh()
    }

    fun refresh() {
        lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
    }

    /**
     * Called on the main thread when the download manager has enqueued downloads: the start tip
     * or the paywall (ShowDownloadTipCoroutine).
     */
    fun onDownloadEnqueued() {
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = ShowDownloadTipCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        @JvmField
        var isRunning = false

        /** Read by ShowDownloadTipCoroutine and MainFlowCollector; the running flag under their names. */
        @JvmField
        var stateFlag = false

        @JvmField
        var active = false

        /**
         * The app's downloads as the batch module lists them (BatchHolder.scope): one item per
         * variant, with the state of its download.
         */
        @JvmStatic
        fun mapItems(activity: MainActivity, list: List<*>): List<DownloadItem> =
            list.filterIsInstance<PostResource>().flatMap { resource ->
                val state = when {
                    resource.isFinished -> DownloadState.Downloaded
                    resource.isFailed -> DownloadState.DownloadFailed
                    resource.download != null -> DownloadState.Downloading
                    else -> DownloadState.Idle
                }
                resource.items.map { item ->
                    val variant = item.postVariant
                    DownloadItem(
                        path = variant.thumbnailUrl.orEmpty(),
                        url = variant.resourceUrl,
                        type = if (variant.isVideo) "video" else "image",
                        id = variant.videoId.orEmpty(),
                        state = state,
                    )
                }
            }

        /** The purchase screen, where its window rules allow it now. */
        @JvmStatic
        fun showPaywall(activity: MainActivity, type: WindowType) {
            if (WindowShowController.shouldShowWindow(type)) {
                WindowShowController.recordShow(type)
                ActionRouter.openPurchase(activity, type.key)
            } else {
                WindowShowController.recordBlock(type)
            }
        }
    }
}
