package ads.family

import android.content.Context
import app.http.AnalyticsReporter
import app.util3.SystemUtils

/*
 * The clicks of a family ad card: its close (ads/family/DispatchLambda kind 0, out) and the card
 * itself (app/task/lambda/DispatchingFunction kind 5, out), which opens the ad's store page or link
 * as the built app.adview.AdView does.
 */

internal fun FamilyAdView.closeClick(ctx: Context?) {
    if (ctx != null) AnalyticsReporter.eventCallback?.invoke(ctx, "family_ad_click_close", extras)
    onClose?.invoke()
}

internal fun FamilyAdView.adClick() {
    AnalyticsReporter.eventCallback?.invoke(context, "family_ad_click", extras)
    adData?.let { SystemUtils.openUrl(context, it.url) }
}
