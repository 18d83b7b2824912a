/*
 * Maps a settings item index to its action. Most items may log an analytics event, then run a
 * navigation callback or set a Compose state flag to true. Item 2 can also upload collected logs
 * under a user id picked from several sources. Item 13 clears the cache on the IO dispatcher
 * inside the view model's scope. After every index, including unmatched ones, refreshStateTask is
 * launched with the drawer state when launchEnabled is true.
 */
package app.main

import android.content.Context
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.PlayerAnalyticsTracker
import app.analytics3.Analytics
import app.services2.ServiceLocator
import deviceid.DeviceIdStore
import log.upload.LogCollector
import app.support.LogHandler
import app.purchase.vip.PurchaseFacade

/**
 * 根据项id分发不同的事件处理（settings 页面）
 */
class SettingsItemClickHandler(
    private val settingsTracker: PlayerAnalyticsTracker,
    private val onDownloadHistory: () -> Unit,
    private val onHtd: () -> Unit,
    private val context: Context,
    private val onPrivacy: () -> Unit,
    private val onAbout: () -> Unit,
    private val onContact: () -> Unit,
    private val onSubscription: () -> Unit,
    private val onUpgrade: () -> Unit,
    private val viewModel: MainViewModel,
    private val onBrowser: () -> Unit,
    private val launchEnabled: Boolean,
    private val scope: CoroutineScope,
    private val feedbackState: MutableState<Boolean>,
    private val themeState: MutableState<Boolean>,
    private val languageState: MutableState<Boolean>,
    private val recommendState: MutableState<Boolean>,
    private val model: DrawerState,
) : (Int) -> Unit {

    /**
     * Indices outside 0 to 13 run no branch, but they still reach the launchEnabled check at the
     * end.
     */
    override operator fun invoke(item: Int) {
        // Fields are copied into locals. In branch 13 the scope local is shadowed by the view
        // model's scope.
        val tracker = this.settingsTracker
        val onDownloadHistory = this.onDownloadHistory
        val onHtd = this.onHtd
        val onPrivacy = this.onPrivacy
        val onAbout = this.onAbout
        val onContact = this.onContact
        val onSubscription = this.onSubscription
        val onUpgrade = this.onUpgrade
        val viewModel = this.viewModel
        val onBrowser = this.onBrowser
        val launchEnabled = this.launchEnabled
        val scope = this.scope
        val feedbackState = this.feedbackState
        val themeState = this.themeState
        val languageState = this.languageState
        val recommendState = this.recommendState
        val model = this.model

        when (item) {
            0 -> {
                // PlayerAnalyticsTracker events are logged only when the tracker's variant is 0.
                // Items 7, 8 and 10 log nothing at all.
                if (tracker.getVariant() == 0) {
                    PlayerAnalyticsTracker.logEvent("settings_download_history_click")
                }
                // Runs whatever the variant, before the navigation callback.
                tracker.trackHistoryShow("settings")
                onDownloadHistory()
            }

            1 -> {
                if (tracker.getVariant() == 0) {
                    PlayerAnalyticsTracker.logEvent("settings_htd_click")
                }
                onHtd()
            }

            2 -> {
                if (tracker.getVariant() == 0) {
                    PlayerAnalyticsTracker.logEvent("settings_feedback_click")
                }
                // Both outcomes set feedbackState to true. The paid path also calls
                // ServiceLocator.getAnalytics() and discards the result.
                val isPaid = PurchaseFacade.invoke()
                if (isPaid) {
                    ServiceLocator.getAnalytics()
                    feedbackState.value = true
                } else {
                    feedbackState.value = true
                }

                // The log upload depends only on the remote config's logCollect(), not on the paid
                // check above.
                val appRes = ServiceLocator.scaffoldRemoteConfig()
                if (appRes.logCollect()) {
                    // A LogHandler(3) is installed only if LogCollector has no handler yet, so an
                    // existing handler is kept.
                    if (LogCollector.handler == null) {
                        LogCollector.handler = LogHandler(3)
                    }
                    val reporter = ServiceLocator.getApplication()

                    // The advertising id counts as usable only if it is non-empty and does not
                    // contain the substring 0000-0000.
                    val deviceId = DeviceIdStore.getId("advert_id")
                    val hasAdId = deviceId.isNotEmpty()
                                && !deviceId.contains("0000-0000")

                    val resultUserId = ServiceLocator.networkComponents.getApiClient().userId
                    // Order of choice: first the API client's userId if it is non-null and
                    // non-empty, then the usable advertising id, and otherwise the stored
                    // app_custom_user_id. For example, a null userId and an id that contains
                    // 0000-0000 fall through to the custom id.
                    val extraUserId = if (resultUserId != null && resultUserId.isNotEmpty()) {
                        resultUserId
                    } else {
                        if (hasAdId) {
                            deviceId
                        } else {
                            DeviceIdStore.getId("app_custom_user_id")
                        }
                    }

                    LogCollector.upload(
                        reporter,
                        extraUserId,
                        true
                    )
                }
            }

            3 -> {
                if (tracker.getVariant() == 0) {
                    PlayerAnalyticsTracker.logEvent("settings_theme_click")
                }
                themeState.value = true
            }

            4 -> {
                if (tracker.getVariant() == 0) {
                    PlayerAnalyticsTracker.logEvent("settings_change_language_click")
                }
                languageState.value = true
            }

            5 -> {
                if (tracker.getVariant() == 0) {
                    PlayerAnalyticsTracker.logEvent("settings_recommend_click")
                }
                recommendState.value = true
            }

            6 -> {
                if (tracker.getVariant() == 0) {
                    PlayerAnalyticsTracker.logEvent("settings_privacy_click")
                }
                onPrivacy()
            }

            7 -> {
                onContact()
            }

            8 -> {
                onAbout()
            }

            9 -> {
                if (tracker.getVariant() == 0) {
                    PlayerAnalyticsTracker.logEvent("settings_subscription_click")
                }
                onSubscription()
            }

            10 -> {
                onUpgrade()
            }

            11 -> {
                // Logs through Analytics whatever the variant. It then records a rate dialog show
                // with source settings and sets the view model's star dialog state.
                Analytics.logEvent("settings_rate_click", null)
                ServiceLocator.getSettings()
                    .trackRateDialogShow("settings")
                viewModel.starDialogState.value = true
            }

            12 -> {
                if (tracker.getVariant() == 0) {
                    PlayerAnalyticsTracker.logEvent("settings_browser_click")
                }
                onBrowser()
            }

            13 -> {
                Analytics.logEvent("setting_clearcache_click", null)
                // Launched in viewModelScope instead of the passed scope, so the clearing job on
                // IO is tied to the view model's lifetime.
                val scope = viewModel.viewModelScope
                scope.launch(Dispatchers.IO) {
                    ClearCacheJob(viewModel).clearCache()
                }
            }
        }

        // The launch is not awaited, so refreshStateTask can start while the work the item
        // launched is still running.
        if (launchEnabled) {
            scope.launch {
                refreshStateTask(model)
            }
        }
    }
}
