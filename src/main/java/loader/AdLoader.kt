package loader

import android.content.Context
import android.view.View
import slot.AdSlotConfig

/**
 * A view ad (banner or medium rectangle) of one ad unit: its platform subclass creates the SDK's
 * view and loads it; the view is made once, on the first [load].
 */
abstract class AdLoader(val id: String, val attributes: AdSlotConfig) {

    private var view: View? = null

    /** The ad's view, or null before [load] made it ([create] makes it on [context]'s screen). */
    fun getView(create: Boolean, context: Context? = null): View? {
        if (view == null && create && context != null) view = createView(context)
        return view
    }

    /** The slot's height in pixels (0 lets the ad size itself). */
    fun height(): Int = attributes.heightPx

    abstract fun createView(context: Context): View

    abstract fun loadAd(callback: LoadCallback)

    open fun destroy() {}

    open fun pause() {}

    open fun resume() {}

    /** Makes the view on [context] and loads the ad into it; [callback] is told whether it loaded. */
    fun load(context: Context, callback: LoadCallback): View {
        val adView = getView(true, context)!!
        loadAd(callback)
        return adView
    }
}
