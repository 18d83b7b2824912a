package app.adview

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.http.AnalyticsReporter
import app.util3.SystemUtils
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import td.VoAdItem
import ui.click.DebouncedClickListener
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * One family (cross-promotion) ad of an ad flipper (app.ads2.AdFlipper): the promoted app's icon,
 * name and call to action. show() reports family_ad_show, a click reports family_ad_click and opens
 * the ad's store page or link (SystemUtils.openUrl); resume() reports the ad shown again.
 */
class AdView(context: Context, type: String, species: String, private val item: VoAdItem) {

    val view: View = View.inflate(context, R.layout.family_layout_icon, null)

    private val params = Bundle().apply {
        putString("type", type)
        putString("species", species)
        putString("ad_id", item.adId)
    }

    private val texts = listOf(ViewCompat.requireViewById<TextView>(view, R.id.tvTitle), ViewCompat.requireViewById<TextView>(view, R.id.tvAction))

    private val layoutTextColors = texts[0].textColors

    init {
        texts[0].text = item.name
        texts[1].text = item.cta
        SingletonImageLoader.get(context).enqueue(
            ImageRequest.Builder(context).data(item.icon).target(ViewCompat.requireViewById<ImageView>(view, R.id.ivApkIcon)).build(),
        )
        view.setOnClickListener(
            DebouncedClickListener {
                AnalyticsReporter.eventCallback?.invoke(it.context, "family_ad_click", params)
                SystemUtils.openUrl(it.context, item.url)
            },
        )
    }

    /** The name's and call to action's colour: [color] (ARGB), or the layout's own when null. */
    fun setTextColor(color: Int?) {
        texts.forEach { if (color != null) it.setTextColor(color) else it.setTextColor(layoutTextColors) }
    }

    fun show() {
        AnalyticsReporter.eventCallback?.invoke(view.context, "family_ad_show", params)
    }

    fun resume() = show()
}
