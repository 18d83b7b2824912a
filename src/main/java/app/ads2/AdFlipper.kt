/*
 * Builds a rotating ViewFlipper of ad views for one placement from FamilyAdManager.adAreas and
 * puts it inside the given container. It rotates every placement interval seconds. The class
 * shares visible, flipper and itemViews with FlipperAnimationListener, which reads itemViews by
 * the flipper's displayed index. When no placement with ads exists, it waits on
 * SharedState.primaryFlag and rebuilds once that flag turns true. release() has to be called by
 * the owner, because both observers are registered forever.
 */
package app.ads2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.lifecycle.Observer
import td.VoAdItem as AdData
import td.VoAdArea as AdPlacement
import app.adview.AdView
import app.logging.Logger
import app.state.FamilyAdManager
import app.state.SharedState
import lanrimex.twitter.videoindir.savegif.twdown.R

internal class AdFlipper(
    private val context: Context,
    private val placementId: String,
    private val adContainer: FrameLayout,
    var showFirstOnLoad: Boolean,
    private val viewFactory: (AdData) -> AdView,
) {

    private val subscribedState = SharedState.secondaryFlag
    /**
     * The last content flag given to updateVisibility, which the subscription observer reuses when
     * only the subscription changes.
     */
    @JvmField internal var visible = true
    internal var flipper: ViewFlipper? = null
    /**
     * Holds one entry per flipper child in the same order, so a child index maps to its AdView.
     */
    internal val itemViews = ArrayList<AdView>()

    /**
     * Registered only while the placement is missing or empty; a true value triggers a full
     * rebuild.
     */
    private val cacheListener = Observer<Boolean> { ready -> if (ready) refreshFlipper() }
    private val observer = Observer<Boolean> { subscribed -> updateVisibility(visible, subscribed == true) }

    /**
     * The flipper is built first, so the subscription observer finds visible already set.
     */
    init {
        refreshFlipper()
        subscribedState.observeForever(observer)
    }

    // A placement only counts when it has ads.
    private val placement: AdPlacement?
        get() = FamilyAdManager.adAreas[placementId]?.takeIf { it.ads.isNotEmpty() }

    /**
     * Both observers are removed here, because observeForever never removes them by itself.
     */
    fun release() {
        Logger.tree.log { "release" }
        subscribedState.removeObserver(observer)
        SharedState.primaryFlag.removeObserver(cacheListener)
        flipper?.stopFlipping()
    }

    fun refreshFlipper() {
        val placement = placement
        Logger.tree.log { "refreshFlipper, placement: $placement" }
        val items: List<AdData>? = placement?.items()
        if (placement != null) {
            flipper?.stopFlipping()
            // The old flipper is stopped and replaced, and the container's views are cleared
            // below, so repeated refreshes do not stack flippers.
            val flipper = ViewFlipper(context).also { this.flipper = it }
            itemViews.clear()
            items?.forEach { adData ->
                val view = viewFactory(adData)
                flipper.addView(view.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                itemViews.add(view)
            }
            // The interval is in seconds: for example, 5 becomes 5000 ms.
            flipper.flipInterval = placement.interval * 1000
            val inAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
            val outAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left)
            flipper.inAnimation = inAnim
            flipper.outAnimation = outAnim
            Logger.tree.log { "size: ${items?.size}" }
            // Fires at the end of each slide-in, which lets the listener show the newly displayed
            // ad.
            flipper.inAnimation.setAnimationListener(FlipperAnimationListener(flipper, this))
            adContainer.let { container ->
                container.removeAllViews()
                container.addView(flipper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                if (showFirstOnLoad) itemViews.getOrNull(0)?.show()
                // The flipper rotates only with two or more ads; a single ad stays static.
                if (!items.isNullOrEmpty() && items.size > 1) {
                    flipper.startFlipping()
                } else {
                    flipper.stopFlipping()
                }
            }
        }
        if (placement == null) {
            SharedState.primaryFlag.observeForever(cacheListener)
        }
        // This is false when no placement exists, so the container is hidden until ads arrive.
        val hasItems = !items.isNullOrEmpty()
        updateVisibility(hasItems, subscribedState.value == true)
    }

    fun updateVisibility(g: Boolean, isSubscribedUser: Boolean) {
        Logger.tree.log { "g: $g, isSubscribedUser: $isSubscribedUser" }
        visible = g
        // The container shows only with content and no subscription: g=true with
        // isSubscribedUser=true gives GONE.
        val visibility = if (g && !isSubscribedUser) View.VISIBLE else View.GONE
        adContainer.visibility = visibility
    }

}
