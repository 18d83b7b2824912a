/*
 * Builds the view for a FrameLayout container from a receiver, and mode chooses the branch. Modes
 * 0 and 1 register an AdConfigProvider and return the container unchanged. Mode 2 logs an
 * analytics event and puts a fresh BannerAdView into the container. Any other mode hands the
 * container to a0.b2_2.
 */
package app.compose.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads3.AdConfigProvider
import app.analytics.AnalyticsEvent
import app.banner.BannerAdView
import app.config.AdConfigHolder
import app.logging.AnalyticsHolder

class BannerViewFactory(
    val container: FrameLayout,
    val mode: Int,
) : Function1<Any?, Any> {
    override fun invoke(receiver: Any?): Any {
        when (mode) {
            0 -> {
                // The cast only checks the receiver's type, so a receiver that is not a Context
                // throws ClassCastException before anything is registered.
                receiver as Context
                AdConfigHolder.get().register(AdConfigProvider(21))
                return container
            }
            1 -> {
                receiver as Context
                AdConfigHolder.get().register(AdConfigProvider(20))
                return container
            }
            2 -> {
                val ctx = receiver as Context
                val logger = AnalyticsHolder.logger
                logger.tag("ComposeBanner")
                logger.log(AnalyticsEvent(3))
                val bannerView: View = BannerAdView(ctx)
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the banner fills the width and
                // takes its height from its content.
                bannerView.setLayoutParams(ViewGroup.LayoutParams(-1, -2))
                val bannerContainer: ViewGroup = container
                // Clearing first means a repeated call leaves one banner in the container instead
                // of stacking them.
                bannerContainer.removeAllViews()
                bannerContainer.addView(bannerView)
                return bannerContainer
            }
            else -> {
                receiver as o1.i0_2
                return a0.b2_2(container, 16)
            }
        }
    }
}
