/*
 * A ConstraintLayout that shows one family ad. The init block inflates the layout and wires the
 * close button. bindAdData fills the images, texts and analytics extras and logs a show event.
 * applyAdVisibility then decides whether the view appears. While attached to a window, the view
 * observes SharedState.secondaryFlag. It stays GONE unless adData is set, showAd is true and that
 * flag is not true.
 */
package ads.family

import ads.data.FamilyAdData
import ads.data.actionText
import ads.data.description
import ads.data.iconUrl
import ads.data.imageUrl
import ads.data.source
import ads.data.title
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.BooleanCallback
import app.http.AnalyticsReporter
import app.log.AnalyticsHolder
import app.state.SharedState
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import ui.click.DebouncedClickListener
import lanrimex.twitter.videoindir.savegif.twdown.R

class FamilyAdView(context: Context) : ConstraintLayout(context, null) {

    /**
     * Child views are looked up lazily. Each lookup must happen after the inflate in init, or the
     * non-null assertion throws.
     */
    private val closeBtn by lazy {
        findViewById<ImageView>(R.id.ivAdClose)!!
    }
    private val bgImage by lazy { findViewById<ImageView>(R.id.ivBgImage)!! }
    private val bottomIcon by lazy { findViewById<ImageView>(R.id.ivApkIcon)!! }
    private val bottomTitle by lazy { findViewById<TextView>(R.id.tvTitle)!! }
    private val bottomDesc by lazy { findViewById<TextView>(R.id.tvDetail)!! }
    private val bottomActionBtn by lazy { findViewById<TextView>(R.id.tvAction)!! }

    /**
     * The last requested show state. applyAdVisibility writes it, and bindAdData passes it back
     * in, so a rebind keeps an earlier hide.
     */
    @JvmField var showAd: Boolean = true

    /**
     * Set only by bindAdData; while it is null, applyAdVisibility keeps the view GONE.
     */
    var adData: FamilyAdData? = null
        private set

    /**
     * Rebuilt on every bind. The close-click event in DispatchLambda reads it too.
     */
    @JvmField var extras: Bundle? = null

    var onClose: (() -> Unit)? = null

    @JvmField var removeListener: (() -> Unit)? = null

    val emptySubstituteListener: (() -> Unit)?
        get() = null

    private val lifecycleObserver = BooleanCallback(this, 2)

    init {
        View.inflate(context, R.layout.family_layout_custom, this)
        closeBtn.setOnClickListener(
            DebouncedClickListener { closeClick(context) },
        )
    }

    // Has no effect; visibility follows applyAdVisibility.
    fun setShowAd(show: Boolean) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered with observeForever, so only the removal in onDetachedFromWindow stops
        // updates after the view leaves the window.
        SharedState.secondaryFlag.observeForever(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SharedState.secondaryFlag.removeObserver(lifecycleObserver)
    }

    /**
     * Order matters here: extras and adData are set before the show event and before
     * applyAdVisibility, which needs adData to be non-null to show the view.
     */
    fun bindAdData(data: FamilyAdData) {
        extras = Bundle().apply {
            putString("type", "ad_item_download_list")
            putString("species", "download_history")
            putString("from", data.source)
        }
        adData = data
        val ctx: Context? = context
        val eventExtras = extras
        if (ctx != null) {
            AnalyticsReporter.eventCallback?.invoke(ctx, "family_ad_show", eventExtras)
        }
        // A missing image URL, title or description becomes an empty string. A null or empty
        // action keeps whatever text the button already had.
        val bgUrl = data.imageUrl ?: ""
        val title = data.title ?: ""
        val description = data.description ?: ""
        val action = data.actionText

        // Both images load asynchronously into their ImageViews. The icon URL is passed as is,
        // even when it is null.
        SingletonImageLoader.get(context).enqueue(ImageRequest.Builder(context).data(data.iconUrl).target(bottomIcon).build())
        SingletonImageLoader.get(context).enqueue(ImageRequest.Builder(context).data(bgUrl).target(bgImage).build())

        bottomTitle.text = title
        bottomDesc.text = description

        if (!action.isNullOrEmpty()) {
            bottomActionBtn.text = action
        }

        // Each bind replaces the click listener on the whole view.
        setOnClickListener(DebouncedClickListener { adClick() })

        applyAdVisibility(this, showAd)
    }

    companion object {
        @JvmStatic
        fun applyAdVisibility(view: FamilyAdView, newShowAd: Boolean): Boolean {
            // Only an exact true counts; a null or false flag value does not hide the ad.
            val isVip = SharedState.secondaryFlag.value == true
            AnalyticsHolder.instance.log(VisibilityEvent(0, newShowAd, isVip))
            view.showAd = newShowAd
            // Example: adData set, newShowAd true and flag false give VISIBLE and return true. The
            // same inputs with the flag true give GONE and return false.
            val show = view.adData != null && newShowAd && !isVip
            view.visibility = if (show) View.VISIBLE else View.GONE
            return show
        }
    }
}
