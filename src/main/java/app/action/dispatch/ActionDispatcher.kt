/*
 * Runs one of several small UI, ad and purchase actions as a no-argument function, with both
 * constructor arguments cast inside each branch. Kinds 6, 13 and 14 build an ad object from an
 * AdConfig placement id and return it. Kinds 12 and 15 return message strings. All other branches
 * start activities, call handlers or fill a reference, and return Unit. Because the casts run only
 * in invoke, a kind paired with the wrong argument types fails when the function is called, not
 * when it is built.
 */
package app.action.dispatch

import ads.AdConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.os.bundleOf
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipMemberShipActivity
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.nativead.TPNative
import com.tradplus.ads.open.reward.RewardAdListener
import com.tradplus.ads.open.reward.TPReward
import kotlin.jvm.internal.Ref.ObjectRef
import app.ui.model.DrawerMenuEntity
import org.json.JSONObject
import app.products.PackageBean
import actions.ActionRouter
import app.http.AnalyticsReporter
import app.services2.ServiceLocator
import app.coroutine2.LongHolder
import app.analytics3.Analytics
import app.actions.VipViewModel
import app.actions.VipViewModel2
import app.util3.SystemUtils
import java.util.Locale

/**
 * kind picks the branch and fixes what first and second must be, and any kind without a branch
 * takes the last branch. Branches that build a String only return it and do not log it.
 */
class ActionDispatcher(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {
    /**
     * The arguments are cast again on every call, so one dispatcher can be invoked many times and
     * repeats its side effect each time.
     */
    override fun invoke(): Any? {
        return when (kind) {
            4 -> run {
                // The handler receives only the menu id, not the whole entity.
                val handler = first as Function1<Any?, Any?>
                val menuItem = second as DrawerMenuEntity
                val menuId = menuItem.menuId
                handler.invoke(menuId)
                Unit
            }
            5 -> run {
                val purchase = first as EntitlementWithProductDetail?
                val ctx = second as Context?

                if (purchase == null) {
                    // With no entitlement the purchase flow opens with the settings source, and a
                    // null ctx is passed through as it is.
                    ActionRouter.openPurchase(ctx, "settings")
                } else if (ctx != null) {
                    // With an entitlement but a null context nothing happens. Otherwise the
                    // membership screen opens with from set to settings.
                    val intent = Intent(ctx, VipMemberShipActivity::class.java)
                    intent.putExtra("from", "settings")
                    ctx.startActivity(intent)
                }
                Unit
            }
            6 -> run {
                val config = second as AdConfig
                val adUnitId = config.placementId
                val ctx = first as Context
                val ad = TPInterstitial(ctx, adUnitId)
                // The listener cast must match the ad type, so a config holding a different
                // listener type throws here, after the ad object is already built.
                ad.setAdListener(config.listener as InterstitialAdListener)
                ad
            }
            11 -> run {
                val holder = first as LongHolder
                val action = second as Function0<Any?>
                // A positive interval throttles the action; otherwise it always runs
                val intervalMs = holder.value?.takeIf { it > 0L }
                // Example: with value 1000, time 5000 and a clock of 5800, elapsed is 800 and the
                // action is skipped. At a clock of 6000 it runs.
                if (intervalMs != null) {
                    val elapsed = System.currentTimeMillis() - holder.time
                    if (elapsed >= intervalMs) {
                        runCatching { action.invoke() }
                        // The time is stamped even when the action threw, because runCatching
                        // swallows the failure. A failing action therefore waits a full interval
                        // before it runs again.
                        holder.time = System.currentTimeMillis()
                    }
                } else {
                    // Without throttling the time is never updated, and failures are still
                    // swallowed.
                    runCatching { action.invoke() }
                }
                Unit
            }
            12 -> run {
                val appId = first as String
                val exception = second as Exception
                "launchApp: $appId error! $exception"
            }
            13 -> run {
                val config = second as AdConfig
                val adUnitId = config.placementId
                val context = first as Context
                // Native ads get no listener here, unlike kinds 6 and 14.
                TPNative(context, adUnitId)
            }
            14 -> run {
                val config = second as AdConfig
                val adUnitId = config.placementId
                val context = first as Context
                val ad = TPReward(context, adUnitId)
                ad.setAdListener(config.listener as RewardAdListener)
                ad
            }
            15 -> run {
                val packageName = first as String
                val data = second as JSONObject
                "FamilyAd adParse: app: $packageName is install, to remove, data: $data"
            }
            16 -> run {
                val ref = first as ObjectRef<Any?>
                val factory = second as Function0<Any?>
                // The factory runs on every invoke, and its result overwrites whatever the
                // reference held.
                ref.element = factory.invoke()
                Unit
            }
            20 -> run {
                val activity = first as Activity
                val url = second as String
                // The url is passed on unchanged as the url extra.
                val intent = Intent(activity, WebLoginActivity::class.java).apply {
                    putExtra("url", url)
                }
                activity.startActivity(intent)
                Unit
            }
            21 -> run {
                val activity = first as SubsManagementActivity
                val baseUrl = second as String

                // A blank base url does nothing. All the steps below are wrapped in runCatching,
                // so a failure in parsing or in any lookup silently skips opening the page.
                if (!baseUrl.isBlank()) {
                    runCatching {
                        val uriBuilder = Uri.parse(baseUrl).buildUpon()

                        // Set language code
                        val language = Locale.getDefault().language
                        uriBuilder.appendQueryParameter(
                            "langCode",
                            SubsManagementActivity.encodeParam(language)
                        )

                        // Set device ID
                        var deviceId = Settings.Secure.getString(
                            AnalyticsReporter.appContext().getContentResolver(),
                            "android_id"
                        )
                        // A null id or this one fixed value becomes an empty string, so deviceID
                        // is still appended, but with no content.
                        if ("9774d56d682e549c" == deviceId || deviceId == null) {
                            deviceId = ""
                        }
                        uriBuilder.appendQueryParameter(
                            "deviceID",
                            SubsManagementActivity.encodeParam(deviceId)
                        )

                        // Set app name
                        val appName = ServiceLocator.getAppRes().appConfig.key
                        // Key xd maps to TW and ptd maps to PTD. Any other key maps to FB.
                        val partner = when (appName) {
                            "xd" -> "TW"
                            "ptd" -> "PTD"
                            else -> "FB"
                        }
                        uriBuilder.appendQueryParameter(
                            "appName",
                            SubsManagementActivity.encodeParam(partner)
                        )

                        // The parameters are appended after any query already in baseUrl, in the
                        // order langCode, deviceID, appName.
                        val urlWithParams = uriBuilder.build().toString()

                        SystemUtils.openWebPage(activity, urlWithParams)
                    }
                }
                Unit
            }
            25 -> run {
                val handler = first as Function1<Any?, Any?>
                val model = second as VipViewModel2
                // The list and the index are read at click time. An index past the end makes
                // getOrNull return null, and the handler then receives null instead of a product
                // id.
                val subsSnapshot = model.vipStatus.value as List<*>
                val selectedIndex = (model.selectedIndex.value as Number).toInt()
                var selectedPlan = subsSnapshot.getOrNull(selectedIndex) as PackageBean?
                val payload = selectedPlan?.productId
                handler.invoke(payload)
                Unit
            }
            26 -> run {
                val handler = first as Function1<Any?, Any?>
                // A null payload is forwarded unchanged.
                val payload = second as String?
                handler.invoke(payload)
                Unit
            }
            else -> run {
                // The callback runs before the analytics event, so an exception in it stops the
                // event from being logged.
                val onSuccess = first as Function0<Any?>
                onSuccess.invoke()

                val viewModel = second as VipViewModel
                val flow = viewModel.configFlow
                val value = flow.value

                // The current configFlow value is logged under product_id, whatever its type.
                val params = bundleOf("product_id" to value)
                Analytics.logEvent("upgrade_subscription_continue_click", params)
                Unit
            }
        }
    }
}
