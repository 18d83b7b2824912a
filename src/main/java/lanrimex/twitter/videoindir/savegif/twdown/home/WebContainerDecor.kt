/*
 * Wraps the web container in a rounded card over a tinted backdrop, inflating its layout in init
 * and exposing the container and its close icon to the hosting activity.
 */
package lanrimex.twitter.videoindir.savegif.twdown.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import databinding.WebContainerDecorBinding
import lanrimex.twitter.videoindir.savegif.twdown.R

class WebContainerDecor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Null if the inflated layout lacks the container; closeView is searched inside it on each
     * access, so it is null then too.
     */
    val webContainerLayout: WebContainerLayout?

    val closeView: View?
        get() = webContainerLayout?.findViewById(R.id.ivClose)

    init {
        val binding = WebContainerDecorBinding.inflate(LayoutInflater.from(context), this, true)
        val radius = resources.getDimension(R.dimen.card_radius)
        binding.card.let {
            it.radius = radius
            // The card sits in a LinearLayout; its params are re-applied as such
            it.layoutParams = it.layoutParams as LinearLayout.LayoutParams
        }
        
        // Looked up only after inflation, because before it the child does not exist.
        webContainerLayout = findViewById(R.id.webContainerLayout)

        setBackgroundColor(ContextCompat.getColor(context, R.color.black_alpha_40))
    }
}
