package androidx.media3.common.ext.util

import androidx.media3.common.util.Util
import java.util.Formatter
import java.util.Locale

/**
 * Formats playback positions the way the player shows them: media3's [Util.getStringForTime]
 * ("m:ss", or "h:mm:ss" from one hour on).
 */
object PlayerDateTimeFormatUtil {

    fun formatTime(timeMs: Long): String {
        val builder = StringBuilder()
        return Util.getStringForTime(builder, Formatter(builder, Locale.getDefault()), timeMs)
    }
}
