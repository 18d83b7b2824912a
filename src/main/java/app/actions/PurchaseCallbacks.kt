/*
 * One callback type whose kind selects its behaviour for the purchase activity. Kind 0 logs an
 * analytics event named by the string argument, with a "from" source. Kind 1 forwards the string
 * to the activity's sendEvent. Kind 2 shows a restore-failed toast when the connection state is
 * FAILURE. Any other kind sets the view model's loading flag to the inverse of the Boolean
 * argument. Each branch casts p1, so an argument of another type throws.
 */
package app.actions

import app.billing2.ConnectionState
import app.analytics3.Analytics
import toast.ToastHelper
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import lanrimex.twitter.videoindir.savegif.twdown.R

class PurchaseCallbacks(
    private val activity: PurchaseActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as String
                val index = PurchaseActivity.index
                // Holiday-offer and exit-retention views pass the source id through a_2.m with
                // their own prefix; any other event uses the plain source id.
                val str = if (p1 == "holiday_offers_view") {
                    com.tradplus.ads.common.serialization.parser.deserializer.a_2.m("festival_dialog_", activity.sourceId)
                } else if (p1 != "exit_retention_popup_view") {
                    activity.sourceId
                } else {
                    com.tradplus.ads.common.serialization.parser.deserializer.a_2.m("purchase_retain_", activity.sourceId)
                }
                Analytics.logEvent(p1, mapOf("from" to str))
            }
            1 -> {
                p1 as String
                val index = PurchaseActivity.index
                activity.sendEvent(p1, "")
            }
            2 -> {
                p1 as ConnectionState
                val index = PurchaseActivity.index
                if (p1 == ConnectionState.FAILURE) {
                    ToastHelper.show(activity.getText(R.string.restored_failed), 0)
                }
            }
            else -> {
                val z = p1 as Boolean
                val index = PurchaseActivity.index
                activity.viewModel().isLoading.value = !z
            }
        }
    }
}
