package app.ui3

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Taps closer together than this to the last accepted one are dropped. */
private const val DEBOUNCE_MILLIS = 500L

/**
 * modifier.clickable that drops repeated taps: a tap within [DEBOUNCE_MILLIS] of the last
 * accepted one does not call [onClick].
 */
fun Modifier.clickableDebounced(onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { longArrayOf(0L) }
    clickable {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick[0] >= DEBOUNCE_MILLIS) {
            lastClick[0] = now
            onClick()
        }
    }
}
