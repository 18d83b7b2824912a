/*
 * After a 200 ms delay, reads the system clipboard and copies its text into clipState only when
 * the site parser accepts it as a Twitter URL; a missing clip is checked as empty text, and any
 * rejected text leaves the state unchanged.
 */
package app.ui.action

import android.content.Context
import androidx.compose.runtime.MutableState
import app.services2.ServiceLocator
import app.util.readClipboardText
import app.util.systemClipboard
import kotlinx.coroutines.delay
import app.parser3.SiteParser

class ClipboardReadCoroutine(
    private val context: Context,
    private val clipState: MutableState<String>
) {
    suspend operator fun invoke() {
        delay(200)
        val text = context.systemClipboard.readClipboardText() ?: ""
        val siteParser = ServiceLocator.hlsPlaylistLoader.value as SiteParser
        if (siteParser.isTwitterUrl(text)) {
            clipState.value = text
        }
    }
}
