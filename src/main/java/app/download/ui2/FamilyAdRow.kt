package app.download.ui2

import ads.data.FamilyAdData
import ads.family.FamilyAdView
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import app.ads3.AdConfigProvider
import app.history.refresh.HistoryRefresh
import app.log.AnalyticsHolder

/**
 * The family ad card of the history tabs (remote config ad_item_download_list): a FamilyAdView
 * (the FamilyAdCustomView factory/update of ads/family/DispatchLambda kinds 7/8, which stays out).
 * Its close hides the row of that tab (kind of TabItemsCombiner) while the app runs.
 */
object FamilyAdRow {
    const val TYPE = "ad_item_download_list"

    val closed: MutableSet<Int> = java.util.concurrent.ConcurrentHashMap.newKeySet()
}

@Composable
fun FamilyAdRow(tab: Int, data: FamilyAdData) {
    // Tab 0 is videos (TabItemsCombiner 2), 1 images (0), 2 music (1).
    val kind = when (tab) { 0 -> 2; 1 -> 0; else -> 1 }
    AndroidView(
        factory = { ctx ->
            AnalyticsHolder.instance.log(AdConfigProvider(23))
            FamilyAdView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                onClose = { FamilyAdRow.closed.add(kind); HistoryRefresh.refresh() }
            }
        },
        update = {
            AnalyticsHolder.instance.log(AdConfigProvider(22))
            it.bindAdData(data)
        },
    )
}
