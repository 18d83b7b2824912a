package com.vungle.ads.internal.load

import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView

/**
 * Not Vungle code: the compiled build parked one of the app's Runnables under this name. Kind 7
 * puts a compose view on top of a frame (UiActionTask kind 6 posts it to the UI thread).
 */
class a_2(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            7 -> (first as FrameLayout).addView(second as ComposeView)
        }
    }
}
