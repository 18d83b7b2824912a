package lanrimex.twitter.videoindir.savegif.twdown.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.LayoutPreivewTopbarBinding
import lanrimex.twitter.videoindir.savegif.twdown.R

class PreviewTopBar(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    var binding: LayoutPreivewTopbarBinding

    init {
        val inflater = LayoutInflater.from(context)
        // In init, this background set in code replaces any background given in XML.
        binding = LayoutPreivewTopbarBinding.inflate(inflater, this, true)

        setBackgroundColor(ContextCompat.getColor(context, R.color.play_control_bg_color))
    }
}
