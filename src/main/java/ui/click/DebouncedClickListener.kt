package ui.click

import app.ui.k1_2
import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val clickAction: k1_2) : View.OnClickListener {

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
