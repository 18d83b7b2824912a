package app.download.ui2

import ads.family.FamilyAdView
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import app.ads3.AdConfigProvider
import app.batch3.ResourceBadge
import app.history.refresh.HistoryRefresh
import app.log.AnalyticsHolder
import kotlinx.coroutines.flow.update

/**
 * The family ad card of the history tabs (remote config ad_item_download_list): a FamilyAdView
 * (the FamilyAdCustomView factory/update of ads/family/DispatchLambda kinds 7/8, which stays out)
 * bound to the row's ad. Its close hides the row of that tab (the badge's type) while the app runs.
 */
@Composable
fun FamilyAdRow(badge: ResourceBadge) {
    AndroidView(
        factory = { ctx ->
            AnalyticsHolder.instance.log(AdConfigProvider(23))
            FamilyAdView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                onClose = { HistoryRefresh.closedAds.update { it + badge.type } }
            }
        },
        update = {
            AnalyticsHolder.instance.log(AdConfigProvider(22))
            it.bindAdData(badge.ad)
        },
    )
}
