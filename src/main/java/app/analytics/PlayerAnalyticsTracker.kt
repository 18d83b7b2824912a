/*
 * Sends app and player events to Analytics only when variant is 0; with any other variant, no
 * instance method logs anything. It listens to a media3 Player and reports playback errors both as
 * a player_error event and to Crashlytics. It also implements AnalyticsHelper's parse callbacks.
 * Most events carry a single from or host parameter set inside the Analytics.logEvent builder
 * lambda. A few events are sent bare through the companion logEvent or with a Bundle built by the
 * caller.
 */
package app.analytics

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player.Listener as PlayerAnalytics
import app.analytics3.Analytics
import com.synerix.android.downloader.scaffold.common.exception.DownloadFailException
import com.synerix.android.purchase2.analytics.PurchaseLostEntitlementException
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

class PlayerAnalyticsTracker(val variant: Int) : PlayerAnalytics, AnalyticsHelper {

    /**
     * Every public tracking method has the same shape: a when on variant whose else branch is
     * empty.
     */
    fun trackRateDialogShow(from: String) {
        when (variant) {
            0 -> Analytics.logEvent("rate_dialog_show") {
                put("from", from)
            }
            else -> {}
        }
    }

    fun trackShareClick() {
        when (variant) {
            // Goes through the companion logEvent, which sends the event name with no parameters.
            0 -> logEvent("player_share_click")
            else -> {}
        }
    }

    fun trackMoreFunctionClick(from: String) {
        when (variant) {
            0 -> Analytics.logEvent("list_more_function_click") {
                put("from", from)
            }
            else -> {}
        }
    }

    fun trackMoreDeleteClick(from: String) {
        when (variant) {
            0 -> Analytics.logEvent("list_more_function_delete_click") {
                put("from", from)
            }
            else -> {}
        }
    }

    fun trackHistoryDownloadClick() {
        when (variant) {
            0 -> logEvent("history_download_item_click")
            else -> {}
        }
    }

    /**
     * Forwards the caller's Bundle unchanged, so the caller decides the parameter names and types.
     */
    fun logCustomEvent(event: String, params: Bundle) {
        when (variant) {
            0 -> Analytics.logEvent(event, params)
            else -> {}
        }
    }

    fun trackHistoryShow(from: String) {
        when (variant) {
            0 -> Analytics.logEvent("history_show") {
                put("from", from)
            }
            else -> {}
        }
    }

    fun trackItemClick(index: Int, type: String) {
        when (variant) {
            // index is stored with putInt, so it reaches Analytics as an integer rather than as a
            // string like the builder-based parameters.
            0 -> Analytics.logEvent("home_recent_download_item_click", Bundle().apply {
                putInt("index", index)
                putString("type", type)
            })
            else -> {}
        }
    }

    /**
     * AnalyticsHelper callback, since Player.Listener has no parse callbacks; it logs a bare
     * parse_start.
     */
    override fun onParseStart() {
        when (variant) {
            0 -> logEvent("parse_start")
            else -> {}
        }
    }

    override fun onParseSucceed(url: String) {
        when (variant) {
            0 -> Analytics.logEvent("parse_succeed") {
                // Only the URL's host is logged; a string in which Uri.parse finds no host, such
                // as a relative path, logs an empty host.
                put("host", Uri.parse(url).host.orEmpty())
            }
            else -> {}
        }
    }

    override fun onParseFailed(url: String, message: String) {
        when (variant) {
            0 -> Analytics.logEvent("parse_failed") {
                // The failure message is logged verbatim beside the host.
                put("host", Uri.parse(url).host.orEmpty())
                put("msg", message)
            }
            else -> {}
        }
    }

    /**
     * Player.Listener callback that the player invokes on playback failures.
     */
    override fun onPlayerError(error: PlaybackException) {
        when (variant) {
            0 -> {
                // errorCodeName gives the symbolic name of the error code, so the type parameter
                // is readable text rather than a number.
                val errorPaths = error.errorCodeName
                Analytics.logEvent("player_error") {
                    put("type", errorPaths)
                }
                // The full exception also goes to Crashlytics, unlike the other events here, which
                // log only parameters.
                Firebase.crashlytics.recordException(error)
            }
            else -> {}
        }
    }

    /**
     * This and the following private handlers have empty bodies, so they log nothing whatever the
     * variant.
     */
    private fun onSearchQuery(query: String) {}

    private fun onPlayWhenReadyChanged(playWhenReady: Boolean) {}

    private fun onSeekStarted() {}

    private fun onSeekCompleted() {}

    private fun onPlayerReleased() {}

    private fun onPlaybackResumed() {}

    private fun onPlaybackPaused() {}

    private fun onBufferingStarted() {}

    private fun onBufferingEnded() {}

    private fun onVideoStarted() {}

    private fun onVideoEnded() {}

    private fun onVideoPrepared() {}

    private fun onVideoRendered() {}

    private fun onTrackSelected(trackType: Int, trackInfo: String) {}

    private fun onStreamCompleted() {}

    private fun onStreamStarted() {}

    private fun onFeatureClick(feature: String) {}

    private fun onDownloadStarted(source: String) {}

    private fun onDownloadProgress(progress: String) {}

    private fun onDownloadPaused(reason: String) {}

    private fun onDownloadResumed(from: String) {}

    private fun onDownloadCancelled(reason: String) {}

    private fun onSpeedChanged(speed: Float) {}

    private fun onMediaLoaded(source: String) {}

    private fun onMediaUnloaded() {}

    private fun onCustomEvent(params: Bundle, eventName: String) {}

    private fun onAudioFocusGained() {}

    /**
     * Overrides Player.Listener's default with an empty body, so repeat mode changes are not
     * tracked.
     */
    override fun onRepeatModeChanged(repeatMode: Int) {}

    private fun onPositionUpdated(position: Long) {}

    private fun onShuffleChanged(shuffleMode: Int) {}

    private fun onDownloadFailed(exception: DownloadFailException) {}

    private fun onSubtitleEnabled() {}

    private fun onSubtitleDisabled() {}

    private fun onVolumeUp() {}

    private fun onVolumeDown() {}

    private fun onMuted() {}

    private fun onQualityChanged(qualityLevel: Int) {}

    private fun onCastStarted() {}

    private fun onCastEnded() {}

    private fun onBufferProgress(bufferedPercentage: Int, bufferedDuration: Long) {}

    private fun onFullscreenEntered() {}

    private fun onFullscreenExited() {}

    private fun onOrientationChanged(orientation: Int) {}

    private fun onLoopChanged(isLooping: Boolean) {}

    private fun onEntitlementLost(exception: PurchaseLostEntitlementException) {}

    private fun onMuteChanged(isMuted: Boolean) {}

    private fun onPipEntered() {}

    private fun onPipExited() {}

    private fun onControlsShown() {}

    private fun onControlsHidden() {}

    private fun onLockEnabled() {}

    private fun onLockDisabled() {}

    private fun onRotationLocked() {}

    private fun onRotationUnlocked() {}

    private fun onNightModeEntered() {}

    private fun onNightModeExited() {}

    private fun onCaptionsShown() {}

    private fun onCaptionsHidden() {}

    private fun onPreviewShown() {}

    private fun onPreviewHidden() {}

    private fun onRetry() {}

    private fun onReplay() {}

    private fun onSkipForward() {}

    private fun onSkipBackward() {}

    private fun onNextItem() {}

    private fun onPreviousItem() {}

    private fun onShareStarted() {}

    private fun onShareEnded() {}

    private fun onRateStarted() {}

    private fun onScreenChanged(screen: String) {}

    /**
     * The companion's logEvent is exposed to Java as a static method through JvmStatic and is not
     * gated by variant.
     */
    companion object {

        @JvmStatic
        fun logEvent(event: String) {
            Analytics.logEvent(event)
        }
    }
}
