/*
 * Nested scroll view that notes when a vertical scroll hits its clamped limit, and re-arms that
 * note only after the view returns to the top.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ExtScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {

    private var canTrigger = true
    private var hasTriggered = false

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean
    ) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // A clamped overscroll away from the top sets hasTriggered once and blocks repeats through
        // canTrigger; reaching scrollY 0 re-arms it, so at most one trigger happens per trip away
        // from the top.
        if (scrollY == 0) {
            if (hasTriggered) {
                canTrigger = true
                hasTriggered = false
            }
        } else if (canTrigger && clampedY) {
            canTrigger = false
            hasTriggered = true
        }
    }

    interface OnScrollChangedListener

    fun setExtScrollChangedListener(listener: OnScrollChangedListener?) {
    }
}
