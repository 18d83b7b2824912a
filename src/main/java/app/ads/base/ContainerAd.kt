/*
 * Base for ads drawn into a caller-supplied ViewGroup; showAd(placement) is sealed to return
 * false, so show(container, adssizedp, placement) is the way in. show asks the registered platform
 * first and hands drawing to the subclass's renderAd. It then keeps the container only weakly and
 * releases whatever ad the platform holds under this ad's name.
 */
package app.ads.base

import app.ads.AdProviderRegistry
import adconfig.AdType
import adunits.BaseAd
import plugin.PluginModule
import android.view.ViewGroup
import app.ads.core.AdManager as AdPlatform
import java.lang.ref.WeakReference

abstract class ContainerAd(platformImpl: AdPlatform, adUnitId: String, adType: AdType) : BaseAd(adType, adUnitId) {

    /**
     * WeakReference keeps identity equality, so showing into one container twice stores two
     * entries; cleared entries are pruned on the next show.
     */
    val containers = HashSet<WeakReference<ViewGroup>>()
    val listeners = HashSet<WeakReference<Any?>>()

    final override fun requiresContainer(): Boolean {
        return true
    }

    final override fun showAd(placement: String): Boolean {
        return false
    }

    open fun onHidden() {
    }

    open fun onReleased() {
    }

    fun show(container: ViewGroup, adssizedp: Int, placement: String): Boolean {
        val pm = AdProviderRegistry.platform
        val name = name
        // A true answer here returns false before renderAd runs.
        if (pm != null && pm.shouldShowAd(name, adType, placement, true)) {
            return false
        }
        val result = renderAd(container, adssizedp, placement)
        // Drop references whose views were already collected before tracking the new one.
        containers.removeAll { it.get() == null }
        containers.add(WeakReference(container))
        listeners.removeAll { it.get() == null }
        listeners.add(WeakReference(null))

        val app = AdProviderRegistry.platform
        if (app != null) {
            val oldAd = app.getAd(name, "")
            if (oldAd != null) {
                PluginModule.release(oldAd)
            }
        }
        return result
    }

    abstract fun renderAd(container: ViewGroup, adssizedp: Int, placement: String): Boolean
}
