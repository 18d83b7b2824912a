/*
 * Wraps a click action so taps that arrive less than 500 ms after the last accepted tap are
 * dropped, and only accepted taps reset the timestamp.
 */
package ui.click


import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val clickAction: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime: Long = 0

    /**
     * Throttle the click input
     */
    override fun onClick(v: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        if (currentClickTime - lastClickTime < 500) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        clickAction(v)
    }
}
