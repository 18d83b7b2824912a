package app.download.ui2

import androidx.lifecycle.viewModelScope
import app.prefs.AppSettings
import kotlinx.coroutines.launch

/*
 * The private folder's pattern steps over DownloadViewModel's states: urlState holds the first
 * drawing of a new pattern, pathState its confirmation, nameState a drawing checked against the
 * stored pattern (combinedState); filterState is PatternCheckCoroutine.check's result over them.
 */

/**
 * A drawn pattern: with none stored it is the new pattern's first drawing, then its confirmation
 * (stored when both agree; after a mismatch the next drawing starts again); with one stored it is
 * checked against it.
 */
fun DownloadViewModel.onPatternDrawn(ids: List<Int>) {
    val pattern = ids.joinToString("")
    val stored = combinedState.value as String?
    if (stored.isNullOrEmpty() || (urlState.value as String).isNotEmpty()) {
        val first = urlState.value as String
        if (first.isEmpty() || filterState.value == 2) {
            urlState.value = pattern
            pathState.value = ""
        } else {
            pathState.value = pattern
            if (pattern == first) {
                viewModelScope.launch { AppSettings.putSetting(pattern) }
            }
        }
    } else {
        nameState.value = pattern
    }
}

/** Forgets the stored pattern and every drawing, so that a new pattern is asked for. */
fun DownloadViewModel.resetPattern() {
    urlState.value = ""
    pathState.value = ""
    nameState.value = ""
    viewModelScope.launch { AppSettings.putSetting("") }
}
