/*
 * Side drawer view that inflates its layout into itself, wires the dark-mode item, shows the
 * version text and runs a settings banner through a BannerController. Tapping dark mode flips the
 * stored "theme" value between 0 and 1, logs an event, and then calls the listener from
 * setOnDarkModeClickListener, so the host reacts after the value is saved. Attaching logs a
 * drawer-shown event. Detaching unregisters the banner's page callback and removes its pending
 * runnable, so neither outlives the view.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.view

import adapter.AdItemAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import banner.BannerController
import com.synerix.android.downloader.familyad.banner.FamilyBanner
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.LayoutLeftDrawerBinding
import listener.OnAdItemClickListener
import util.ErrorHandler

class LeftDrawerLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    interface OnDrawerMenuClickListener

    val binding: LayoutLeftDrawerBinding
    private var darkModeClickListener: View.OnClickListener? = null
    private val adItemAdapter = AdItemAdapter()
    private val bannerController: BannerController
    var onDrawerMenuClickListener: OnDrawerMenuClickListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        // attachToParent true makes this ConstraintLayout the parent of the inflated views.
        binding = LayoutLeftDrawerBinding.inflate(inflater, this, true)

        // Being clickable makes the drawer consume touches on its empty areas instead of letting
        // them reach views behind it.
        isClickable = true

        binding.darkModeItem.setOnClickListener {
            toggleDarkMode(it)
        }
        binding.menuItem.setOnClickListener {
            onDrawerMenuClickListener?.let { }
        }
        binding.linkItem.setOnClickListener {
        }

        post {
        }
        // Keeps the text before the first hyphen, so the label reads "v1.9.24(124)".
        val version = "1.9.24-googleplay".split("-").getOrNull(0)
        binding.tvVersion.text = "v" + (version ?: "") + "(124)"

        // Built last because it takes the banner view from the finished binding.
        bannerController = BannerController(context, binding.settingBannerAd)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("homepage_setting_show", null)
            ErrorHandler.logDebug("EventAgent logEvent[homepage_setting_show], bundle=null")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val banner: FamilyBanner = binding.settingBannerAd
        banner.mViewPager2.unregisterOnPageChangeCallback(banner.E)
        banner.removeCallbacks(banner.d)
    }

    fun setVip(isVip: Boolean) {
        if (isVip) {
            // VIP users never see the upgrade entry, and GONE also frees its layout space.
            binding.vipEntrance.visibility = View.GONE
        } else {
            binding.vipEntrance.visibility = View.VISIBLE
        }
    }

    fun toggleDarkMode(view: View) {
        if (context.getSharedPreferences("base_sp", Context.MODE_PRIVATE).getInt("theme", 0) == 0) {
            // commit() writes synchronously, so the new theme value is stored before the listener
            // below runs.
            context.getSharedPreferences("base_sp", Context.MODE_PRIVATE).edit().putInt("theme", 1).commit()
        } else {
            context.getSharedPreferences("base_sp", Context.MODE_PRIVATE).edit().putInt("theme", 0).commit()
        }

        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("darkMode_click", null)
            ErrorHandler.logDebug("EventAgent logEvent[darkMode_click], bundle=null")
        }
        darkModeClickListener?.onClick(view)
    }

    fun setOnAdItemClickListener(listener: OnAdItemClickListener) {
        adItemAdapter.onItemClickListener = listener
    }

    fun setOnDarkModeClickListener(listener: View.OnClickListener) {
        this.darkModeClickListener = listener
    }
}
