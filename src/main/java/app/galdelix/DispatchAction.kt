/*
 * Packs a small deferred action into one callable object. The integer kind picks the branch, and
 * two untyped slots plus a flag carry its inputs, which are cast inside each branch. The three
 * constructors differ only in parameter order, so callers must pass values in the order of the
 * overload they pick. A mismatched value fails only when invoke casts it. Some branches write
 * Compose state, set a flag or launch a coroutine and return Unit. Others build a log message or
 * return a library call's result.
 */
package app.galdelix

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.source.TrackGroupArray
import app.main.MainViewModel
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.controllers.PublisherCallbacks
import com.inmobi.media.Fl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser

class DispatchAction : () -> Any? {
    /**
     * Kinds 0 to 5 have their own branches. Any other value builds the online-version log message.
     */
    val kind: Int

    val flag: Boolean
    val first: Any?
    val second: Any?

    constructor(first: Any?, second: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.flag = flag
    }

    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
    }

    constructor(flag: Boolean, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
    }

    // Runs the action selected by [kind].
    override fun invoke(): Any? = when (kind) {
        // Reads the clipboard only when flag is false. A missing clip, a null text or a thrown
        // exception (including on an empty clip) all yield an empty string, so the state is always
        // overwritten.
        0 -> {
            @Suppress("DEPRECATION")
            val currentClipboard = (if (!flag) {
                val clipboardManager =
                        (first as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                try {
                    if (clipboardManager.hasPrimaryClip()) {
                        clipboardManager.primaryClip
                                ?.getItemAt(0)
                                ?.text?.toString()
                    } else null
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }) ?: ""

            (second as MutableState<String>).value = currentClipboard
            Unit
        }
        1 -> {
            // Launches only when flag is true and the function reached through first returns true
            // for Closed.
            if (true == flag && ((first as l1.q0_2).b.d as (l1.r0_2) -> Boolean)(l1.r0_2.Closed)) {
                (second as CoroutineScope).launch(
                        block = l1.x2_2(first as l1.q0_2, null) as suspend CoroutineScope.() -> Unit
                )
            }
            Unit
        }
        2 -> {
            // When flag is true, only isOnline is set. Otherwise second is run as a callback, and
            // isOnline is left as it was.
            if (true == flag) {

                (first as MainViewModel).isOnline.value = true
            } else {

                (second as () -> Any?)()
            }
            Unit
        }
        // The file length is read at invoke time, so the message shows the size at that moment.
        3 -> {

            "Check media tracks: (${(first as TrackGroupArray).trackTypes}), containsAudio=$flag, outputFile=${second as File}(${(second as File).length()})"
        }
        4 -> InMobiBanner.a(first as InMobiBanner?, second as PublisherCallbacks?, flag)
        5 -> Fl.a(first as XmlPullParser?, flag, second as Fl?)
        else -> {
            "fetchOnlineVersion:: success: onlineVersion=${first as String?}, localVersion=${second as String?}, isOnline=$flag"
        }
    }
}
