package app.download2

import android.text.format.Formatter
import app.download.DownloadState
import app.support2.roundFloatToInt
import com.android.now.appcontext.AppContextHolder
import java.util.Locale

/**
 * Holds an immutable snapshot of one download and derives the display text for its speed and
 * progress.
 */
data class DownloadingInfoItem(
    val downloadUrls: List<String>,
    val bytesCached: Long,
    val totalBytes: Long,
    val speed: Long,
    val stateType: DownloadState,
    val failedReason: Throwable?,
) {

    fun getSpeedText() = speed
        .let {
            // A zero or negative speed gives an empty string.
            if (it <= 0L) ""
            else {
                val context = AppContextHolder.appContext
                try {
                    "${Formatter.formatShortFileSize(context, it).uppercase(Locale.ROOT)}/s"
                } catch (e: Exception) {
                    e.printStackTrace()
                    "/s"
                }
            }
        }

    /**
     * Returns 0 when the total is unknown or zero, so it never divides by zero; 250 of 1000 bytes
     * gives 0.25, which is 25 percent.
     */
    fun getProgress(): Float = if (totalBytes <= 0L) 0F
    else bytesCached.toFloat() / totalBytes

    fun getProgressPercent(): Int = (getProgress() * 100).roundFloatToInt()

    companion object {
        val EMPTY = DownloadingInfoItem(
            emptyList(),
            0L,
            0L,
            0L,
            DownloadState.Downloading,
            null
        )
    }
}
