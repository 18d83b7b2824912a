package app.promo.banner

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.synerix.android.downloader.scaffold.ui.feature.guide.DownloadGuideActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.HistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.downloader.scaffold.ui.feature.privacy.PrivacyActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipMemberShipActivity
import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import app.core.AppServices
import coroutines.CoroutineLaunch
import downloads.DownloadItem
import extras.ExtraFeature
import home.HomeIoJob
import home.HomeIoTask
import home.HomeViewModel
import home.RecentDownloadClickTask
import utils.ReviewResultTask
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One zero-argument action whose behaviour is picked by kind. The receiver must be the type that
 * kind casts it to, or invoke throws ClassCastException. Every kind returns Unit.
 */
class UiActionFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            3 -> {
                PurchaseActivity.closePage(this.receiver as PurchaseActivity)
                return Unit
            }
            4 -> {
                (this.receiver as VipMemberShipActivity).finish()
                return Unit
            }
            6 -> {
                val activity = this.receiver as SimpleWebActivity
                // Navigation stays inside the page history. The activity closes only when goBack()
                // returns false.
                if (!activity.goBack()) {
                    activity.finish()
                }
                return Unit
            }
            10 -> {
                (this.receiver as WebLoginActivity).finish()
                return Unit
            }
            12 -> {
                (this.receiver as HistoryActivity).onBackPressed()
                return Unit
            }
            16 -> {
                val activity = this.receiver as MainActivity
                if (app.services2.ServiceLocator.remoteConfig().showGuidUseDialog()) activity.viewModel.showGuideDialog.value = true
                else activity.startActivity(Intent(activity, DownloadGuideActivity::class.java))
                return Unit
            }
            17 -> {
                val context: Context = this.receiver as MainActivity
                // When logged in, cookies and web storage are cleared before logout. A failure
                // while clearing is only printed, and logout still runs.
                if (app.services2.LoginStore.isLogin.value) {
                    try {
                        CookieManager.getInstance().apply {
                            this.setAcceptCookie(true)
                            this.removeSessionCookies(android.webkit.ValueCallback<Boolean> { })
                            this.removeAllCookies(null)
                            this.flush()
                        }
                        WebStorage.getInstance().deleteAllData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    app.services2.LoginStore.checker.updateLoginState()
                } else {
                    // When logged out, the login page is opened with the configured URL under the
                    // "url" extra.
                    val tikTokUrl = app.services2.ServiceLocator.getAppRes().buildConfig.targetAppLoginUrl
                    val intent = Intent(context, WebLoginActivity::class.java).putExtra("url", tikTokUrl)
                    context.startActivity(intent)
                }
                return Unit
            }
            18 -> {
                this.receiver as MainActivity
                AppServices.extraFeature.value as ExtraFeature
                return Unit
            }
            19 -> {
                val activity = this.receiver as MainActivity
                val clientPkgName = app.services2.ServiceLocator.getAppRes().buildConfig.appPackage
                val manager: ReviewManager? = app.review.ReviewHelper.reviewManager
                // The in-app review flow starts only when both the manager and the review info are
                // already held.
                if (manager != null) {
                    val info: ReviewInfo? = app.review.ReviewHelper.reviewInfo
                    if (info != null) {
                        val task: Task<Void> = manager.launchReviewFlow(activity, info)
                        val stateRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                        val resultRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                        task.addOnCompleteListener(com.google.firebase.storage.j_2(stateRef, resultRef, activity, 2))
                        CoroutineLaunch.launch(
                            CoroutineLaunch.newScope(), null, null,
                            ReviewResultTask(resultRef, stateRef, activity, clientPkgName, null), 3
                        )
                        // Returning here keeps the store-page fallback below from opening as well.
                        return Unit
                    }
                }
                // This is the fallback when no manager or review info is held: the store listing
                // for the configured package name.
                app.util3.SystemUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=" + clientPkgName)
                return Unit
            }
            20 -> {
                val context: Context = this.receiver as MainActivity
                // "from" records that the membership screen was opened from the home icon.
                val intent = Intent(context, VipMemberShipActivity::class.java).putExtra(
                    "from", "home_icon"
                )
                context.startActivity(intent)
                return Unit
            }
            21 -> {
                val context: Context = this.receiver as MainActivity
                app.analytics3.Analytics.logEvent("home_top_open_private_click")
                context.startActivity(Intent(context, PrivateHistoryActivity::class.java))
                return Unit
            }
            22 -> {
                val activity = this.receiver as MainActivity
                val scope = androidx.lifecycle.y0_2.h(activity.viewModel)
                // The IO task is launched first; opening the history screen does not wait for it.
                CoroutineLaunch.launch(scope, kotlinx.coroutines.Dispatchers.IO, null, RecentDownloadClickTask(2, null), 2)
                app.analytics3.Analytics.logEvent("home_recent_download_click_view")
                val currMediaType =
                    ((activity.viewModel.recentDownloads.items.value as List<*>?)?.firstOrNull() as DownloadItem?)?.mediaType
                val launcher = activity.historyLauncher
                val intent = Intent(activity, HistoryActivity::class.java)
                    .putExtra("init_media_type", currMediaType?.toString())
                launcher.launch(intent)
                return Unit
            }
            23 -> {
                val context: Context = this.receiver as MainActivity
                context.startActivity(Intent(context, PrivacyActivity::class.java))
                return Unit
            }
            24 -> {
                val context: Context = this.receiver as MainActivity
                context.startActivity(Intent(context, SubsManagementActivity::class.java))
                return Unit
            }
            25 -> {
                val activity = this.receiver as MainActivity
                AppServices.screenHelper().show(activity)
                return Unit
            }
            26 -> {
                val viewModel = this.receiver as HomeViewModel
                val scope = androidx.lifecycle.y0_2.h(viewModel)
                CoroutineLaunch.launch(scope, kotlinx.coroutines.Dispatchers.IO, null, HomeIoTask(2, null), 2)
                return Unit
            }
            27 -> {
                val viewModel = this.receiver as HomeViewModel
                val scope = androidx.lifecycle.y0_2.h(viewModel)
                CoroutineLaunch.launch(scope, kotlinx.coroutines.Dispatchers.IO, null, HomeIoJob(2, null), 2)
                return Unit
            }
            28 -> {
                // Kind 28 is the reference MainActivity::onPermissionSuccess (app/main/MainActivityAction.java).
                (this.receiver as MainActivity).onPermissionSuccess()
                return Unit
            }
            else -> {
                (this.receiver as MainActivity).finish()
                return Unit
            }
        }
    }

}
