/*
 * Runs one parameterless screen action, chosen by the integer kind given at construction and
 * applied to the stored receiver. Most kinds either close the receiving activity or start another
 * activity from a MainActivity context. Kind 17 reads the current login flag at invoke time and
 * picks between two actions. Any unmatched kind falls through to finishing a MainActivity
 * receiver.
 */
package app.promo.banner

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.synerix.android.downloader.scaffold.ui.feature.history.HistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.downloader.scaffold.ui.feature.privacy.PrivacyActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipMemberShipActivity
import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity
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
                // Closing goes through the static PurchaseActivity.closePage with the receiver
                // passed in, not through a direct finish call as in kinds 4 and 10.
                PurchaseActivity.closePage(this.receiver as PurchaseActivity)
                return Unit
            }
            4 -> {
                (this.receiver as VipMemberShipActivity).finish()
                return Unit
            }
            6 -> {
                val activity = this.receiver as SimpleWebActivity
                // When goBack returns false the activity is finished, so one invocation either
                // navigates back or closes the screen, never both.
                if (!activity.goBack()) {
                    activity.finish()
                }
                return Unit
            }
            10 -> {
                (this.receiver as WebLoginActivity).finish()
                return Unit
            }
            // This calls onBackPressed, so the activity's own back handling decides what happens
            // rather than a direct finish.
            12 -> {
                (this.receiver as HistoryActivity).onBackPressed()
                return Unit
            }
            17 -> {
                val context: Context = this.receiver as MainActivity
                // When logged in, cookies and web storage are cleared and the login state is
                // updated; when logged out, the login page is opened instead.
                if (app.services2.LoginStore.isLogin.value) {
                    // Any exception while clearing is printed and swallowed, so updateLoginState
                    // below still runs even if clearing fails partway.
                    try {
                        CookieManager.getInstance().apply {
                            this.setAcceptCookie(true)
                            // removeSessionCookies gets an empty callback while removeAllCookies
                            // gets null; flush then writes the resulting cookie state to
                            // persistent storage.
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
                    val tikTokUrl = app.services2.ServiceLocator.getAppRes().buildConfig.targetAppLoginUrl
                    // The login URL from the build config is passed under the extra key "url".
                    val intent = Intent(context, WebLoginActivity::class.java).putExtra("url", tikTokUrl)
                    context.startActivity(intent)
                }
                return Unit
            }
            20 -> {
                val context: Context = this.receiver as MainActivity
                // The "from" extra carries "home_icon" to mark which entry point opened the
                // membership screen.
                val intent = Intent(context, VipMemberShipActivity::class.java).putExtra(
                    "from", "home_icon"
                )
                context.startActivity(intent)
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
