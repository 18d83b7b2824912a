/*
 * Shows a swipeable pager of locally saved images for one MediaProduct and a bottom bar that
 * copies its text, shares or reposts the current image, and opens its view URL. Starter packs the
 * product and path list into the intent, and onCreate reads them back, fills localUrls and builds
 * the adapter. The pager's page callback refreshes the "current/total" indicator. Objects
 * registered through addDestroyListener are run once in onDestroy, which also unregisters the page
 * callback and detaches the native ad's listeners. finish() waits for AdsManager.showAd before
 * really closing.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.activity

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import model.MediaProduct
import core.AdsManager
import core.DestroyListener
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import lifecycle.DestroyListenerRegistry
import lifecycle.LifecycleListener
import databinding.AlbumPreviewBinding
import nativead.NativeAdLoader
import lanrimex.twitter.videoindir.savegif.twdown.R
import adapter.AlbumPreviewAdapter
import share.ShareHelper
import toast.ToastUtils
import clipboard.ClipboardUtils
import util.ErrorHandler
import log.EventLogger
import adcontrol.AdHelper
import nativead.AdType
import adevents.AdRegistry
import callback.AdCallback

class AlbumPreviewActivity : AppCompatActivity(), View.OnClickListener, DestroyListenerRegistry {

    /**
     * Assigned in onCreate; onClick and updatePageIndicator read it, so they must not run before
     * onCreate.
     */
    private lateinit var binding: AlbumPreviewBinding
    /**
     * Stays null when the intent lacks either extra, so the copy and open-URL buttons then do
     * nothing.
     */
    private var product: MediaProduct? = null

    /**
     * Holds paths, not remote URLs; the pager's currentItem indexes into it, so share and repost
     * act on the page on screen.
     */
    private val localUrls = arrayListOf<String>()

    private val destroyListeners = LinkedList<LifecycleListener>()

    private var adManager: NativeAdLoader? = null

    /**
     * A listener added while the activity is finishing runs at once, because onDestroy may already
     * have drained the list and would never call it.
     */
    override fun addDestroyListener(destroyListener: DestroyListener) {
        if (isFinishing) {
            destroyListener.onDestroy()
        } else {
            destroyListeners.add(destroyListener)
        }
    }

    /**
     * super.finish() only runs inside the showAd callback, so the activity stays open until
     * AdsManager invokes it.
     */
    override fun finish() {
        AdsManager.showAd("ca-app-pub-0000000000000000/0000000000") {
            super.finish()
        }
    }

    override fun removeDestroyListener(destroyListener: DestroyListener) {
        destroyListeners.remove(destroyListener)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivRepost -> {
                // Copy failures are only printed. The repost step below still runs even when there
                // is no text to copy.
                product?.copyText?.let { text ->
                    val label = v.context.getString(R.string.app_name)
                    val manager = ClipboardUtils.getClipboardManager(v.context)
                    try {
                        manager.setPrimaryClip(ClipData.newPlainText(label, text))
                        ToastUtils.show(Toast.makeText(v.context, v.context.getString(R.string.text_copied), Toast.LENGTH_SHORT))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // getOrNull skips sharing when the pager index is outside localUrls, for example
                // when no paths arrived.
                localUrls.getOrNull(binding.viewPager.currentItem)?.let { filePath ->
                    val bundle = Bundle()
                    bundle.putInt("from", 1)
                    FirebaseAnalytics.getInstance(this).logEvent("retweet_click", bundle)
                    EventLogger.log("EventAgent logEvent[retweet_click], bundle=", bundle)
                    // getApplicationInfo throws when the package is not installed, so runCatching
                    // turns that into null and so into false.
                    val hasTwitterApp = runCatching {
                        packageManager.getApplicationInfo("com.twitter.android", 0)
                    }.getOrNull() != null
                    if (hasTwitterApp) {
                        ShareHelper.getUri(this, filePath)?.let { uri ->
                            ShareHelper.createIntent(uri).apply {
                                options.type = "image/*"
                                options.packageName = "com.twitter.android"
                            }.bindActivity(this)
                        }
                    } else {
                        ToastUtils.show(Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_LONG))
                    }
                }
            }
            R.id.ivTwitter -> {
                product?.viewUrl?.let {
                    ErrorHandler.openUrl(v.context, it)
                    v.context?.let { context ->
                        FirebaseAnalytics.getInstance(context).logEvent("viewInTwi_click", null)
                        ErrorHandler.logMessage("EventAgent logEvent[viewInTwi_click], bundle=null")
                    }
                }
            }
            R.id.ivShare -> {
                val context = v.context
                val bundle = Bundle()
                bundle.putInt("from", 1)
                bundle.putInt("to", 0)
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("sharePost_click", bundle)
                    EventLogger.log("EventAgent logEvent[sharePost_click], bundle=", bundle)
                }
                // Unlike repost, this shows a chooser and names no target package.
                localUrls.getOrNull(binding.viewPager.currentItem)?.let { filePath ->
                    ShareHelper.getUri(this, filePath)?.let { uri ->
                        ShareHelper.createIntent(uri).apply {
                            options.type = "image/*"
                            options.showChooser = true
                        }.bindActivity(this)
                    }
                }
            }
            R.id.ivCopyAll -> {
                product?.copyText?.let { text ->
                    val label = v.context.getString(R.string.app_name)
                    val manager = ClipboardUtils.getClipboardManager(v.context)
                    try {
                        manager.setPrimaryClip(ClipData.newPlainText(label, text))
                        ToastUtils.show(Toast.makeText(v.context, v.context.getString(R.string.text_copied), Toast.LENGTH_SHORT))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    object Starter {
        /**
         * mediaInfo is put as a Serializable extra and read back with getSerializableExtra. A null
         * localUrls leaves the screen with no adapter and no product.
         */
        fun start(context: Context, mediaInfo: MediaProduct, localUrls: ArrayList<String>?) {
            context.startActivity(Intent(context, AlbumPreviewActivity::class.java).apply {
                putExtra("products", mediaInfo)
                putExtra("local_url_list", localUrls)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_album_preview)
        intent?.let {
            if (it.hasExtra("products")) {
                // Only a present path list leads to the adapter being built and product being set;
                // "products" alone is not enough.
                val localUrlList = it.getStringArrayListExtra("local_url_list")
                if (localUrlList != null) {
                    localUrls.apply {
                        clear()
                        addAll(localUrlList)
                    }
                    val products = it.getSerializableExtra("products") as MediaProduct?
                    if (products != null) {
                        val adapter = AlbumPreviewAdapter(products, localUrls)
                        binding.viewPager.adapter = adapter
                    }
                    this.product = products
                }

            }
        }
        // Called once here because the callback below fires only on later page changes.
        updatePageIndicator()
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.bottomBar.binding.run {
            ivBack.setOnClickListener(this@AlbumPreviewActivity)
            ivShare.setOnClickListener(this@AlbumPreviewActivity)
            ivRepost.setOnClickListener(this@AlbumPreviewActivity)
            ivTwitter.setOnClickListener(this@AlbumPreviewActivity)
            ivCopyAll.setOnClickListener(this@AlbumPreviewActivity)
        }

        // adContainer is nullable in the binding, and !! throws if the layout has none.
        adManager = NativeAdLoader(this, "ad_icon_gallery_image", binding.bottomBar.binding.adContainer!!, AdCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        // Every pending listener runs once, then the list is cleared so none run twice.
        val iterator = destroyListeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onDestroy()
        }
        destroyListeners.clear()
        // Detaches the ad loader's animation and registry listeners and stops the flipper, so they
        // no longer call into this destroyed activity.
        adManager?.run {
            AdHelper.updateAdVisibility(AdType.AD_NATIVE)
            adAnimation.removeListener(animationListener)
            AdRegistry.state.removeListener(registryListener)
            adContainer?.stopFlipping()
        }
    }

    override fun onResume() {
        super.onResume()
        @Suppress("DEPRECATION")
        window?.decorView?.apply {
            // Reapplied on every resume because the system can restore the navigation bar while
            // the activity is in the background.
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        AdsManager.currentActivity = this
    }

    /**
     * This property is set when the activity is constructed, so it already exists when onCreate
     * registers it.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updatePageIndicator()
        }
    }

    private fun updatePageIndicator() {
        // With no paths the text is left unchanged. On Android File.separator is "/", so
        // currentItem 0 of 3 items shows "1/3".
        if (localUrls.isNotEmpty()) {
            val current = binding.viewPager.currentItem + 1
            val totalCount = binding.viewPager.adapter?.itemCount ?: 0
            val indicatorText = "${current}${File.separator}${totalCount}"
            binding.tvIndicator.text = indicatorText
        }
    }
}
