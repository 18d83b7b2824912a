/*
 * One function-reference class that runs a different bound action for each index, casting the
 * bound receiver to the type that index expects. Index 0 acts on the music player activity.
 * Indices 1 to 4 act on the music player view model. Indices 5 and 8 act on a play state source,
 * and 6 and 7 act on the media player activity. Index 9 closes the privacy screen, 11 to 13 handle
 * the subscription screen, and every other index finishes a theme options activity. Only index 5
 * returns a value, the created player, and the rest return Unit. A receiver of the wrong type for
 * its index throws ClassCastException.
 */
package ui.player

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.compose.ext.core.PlayStateSource
import com.android.now.uicomponent.theme.setting.ThemeOptionsActivity
import com.synerix.android.downloader.scaffold.ui.feature.music.MusicPlayerActivity
import com.synerix.android.downloader.scaffold.ui.feature.player.MediaPlayerActivity
import com.synerix.android.downloader.scaffold.ui.feature.privacy.PrivacyActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.services2.ServiceLocator
import app.services2.type
import settings.Settings
import app.subscription.SubsRestoreCoroutine
import app.util3.SystemUtils

class PlayerActionFunction(
    arity: Int,
    boundTarget: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val index: Int
) : FunctionReferenceImpl(arity, boundTarget, owner, name, signature, flags), () -> Any? {

    // Kind 10, a bound reference to F() of app.compose.i_2 (a class no file holds, and one no
    // file constructs the kind for), is not built.
    override fun invoke(): Any? {
        when (index) {
            0 -> (receiver as MusicPlayerActivity).onBackPressed()
            1 -> (receiver as MusicPlayerViewModel).playStateSource.playIfNot()
            2 -> (receiver as MusicPlayerViewModel).skipBy(-1)
            3 -> (receiver as MusicPlayerViewModel).playStateSource.togglePlayState()
            4 -> (receiver as MusicPlayerViewModel).skipBy(1)
            5 -> return (receiver as PlayStateSource).createMediaPlayer()
            6 -> (receiver as MediaPlayerActivity).onBackPressed()
            7 -> {
                // Switch between portrait / landscape screen
                val activity = receiver as MediaPlayerActivity
                // An orientation of 1 becomes 0 and any other value becomes 1, so repeated calls
                // alternate between the two.
                activity.requestedOrientation = if (activity.currentOrientation == 1) {
                    0
                } else {
                    1
                }
            }
            8 -> (receiver as PlayStateSource).saveHasClickSwipeGuide()
            9 -> (receiver as PrivacyActivity).finish()
            11 -> (receiver as SubsManagementActivity).finish()
            12 -> {
                val activity = receiver as SubsManagementActivity
                // The restore coroutine runs on the IO dispatcher inside the activity's lifecycle
                // scope, so it is cancelled when that scope ends.
                activity.lifecycleScope.launch(Dispatchers.IO, block = SubsRestoreCoroutine(activity, null))
            }
            13 -> {
                val activity = receiver as SubsManagementActivity
                val settings = ServiceLocator.settings

                // Only settings type 0 logs the cancel-click event, and other types skip logging.
                when (settings.type) {
                    0 -> Settings.logEvent("settings_subscription_cancel_click")
                    else -> {
                    }
                }

                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                    )
                    // The intent is pinned to the store package when that package is installed,
                    // and otherwise any handler of the view intent may open the link.
                    if (SystemUtils.isAppInstalled("com.android.vending")) {
                        intent.setPackage("com.android.vending")
                    }
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // If no activity handles the first intent, the same link is retried without a
                    // package, and a second failure is only printed.
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/account/subscriptions")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
            else -> (receiver as ThemeOptionsActivity).finish()
        }
        return Unit
    }
}
