/*
 * Image view that mirrors itself horizontally by a 180° Y rotation when the default locale is
 * right-to-left, checked once at construction.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import java.util.Locale

class RtlCompatImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    init {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
            rotationY = 180f
    }
}
