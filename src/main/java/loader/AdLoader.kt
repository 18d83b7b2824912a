package loader

import android.content.Context
import android.view.View
import slot.AdSlotConfig

/**
 * A view ad (banner or medium rectangle) of one ad unit: its platform subclass creates the SDK's
 * view and loads it; the view is made once, on the first [load]. The SDK listeners report through
 * the notify members: a failed load tells the load's callback no, an impression yes.
 */
abstract class AdLoader(val id: String, val attributes: AdSlotConfig) {

    @JvmField val placementId: String = id

    @JvmField val config: AdSlotConfig = attributes

    val adUnitId: String get() = id

    private var view: View? = null

    private var loadCallback: LoadCallback? = null

    /** The ad's view, or null before [load] made it ([create] makes it on [context]'s screen). */
    @JvmOverloads
    fun getView(create: Boolean, context: Context? = null): View? {
        if (view == null && create && context != null) view = createView(context)
        return view
    }

    fun bannerView(): View? = view

    /** The slot's height in pixels (0 lets the ad size itself); Java callers read it as getHeight(). */
    @JvmName("getHeight")
    fun height(): Int = attributes.heightPx

    /** Whether the ad can be shown: its view is made. */
    open fun isValid(): Boolean = view != null

    abstract fun createView(context: Context): View

    abstract fun loadAd(callback: LoadCallback)

    open fun destroy() {}

    open fun pause() {}

    open fun resume() {}

    /** Makes the view on [context] and loads the ad into it; [callback] is told whether it loaded. */
    fun load(context: Context, callback: LoadCallback): View {
        val adView = getView(true, context)!!
        loadCallback = callback
        loadAd(callback)
        return adView
    }

    fun notifyAdFailedToLoad(error: Exception) {
        loadCallback?.onResult(false)
    }

    fun notifyAdImpression(adSource: String, info: Any?) {
        loadCallback?.onResult(true)
    }

    fun notifyAdClicked(adSource: String, info: Any?) {}

    fun notifyAdClosed(adSource: String, info: Any?) {}

    fun notifyAdValue(adSource: String, value: Any?, info: Any?) {}
}
