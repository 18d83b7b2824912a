package com.synerix.android.downloader.scaffold.ui.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.activity.ObserveResumedState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The base of the host activities that look at the clipboard: on each resume, when
 * [clipboardCheckEnabled], ObserveResumedState polls the clipboard for a new post link and a found
 * one is handed to [onClipboardLink].
 */
open class BaseActivity : ComponentActivity() {

    /** Cleared by the history collector, which stops the check on later resumes. */
    var canCheckClipboard = true

    /** Whether this screen checks the clipboard when it resumes. */
    open val clipboardCheckEnabled = false

    /** The last clipboard poll: true when it found a new link. */
    val clipboardResult = MutableStateFlow<Boolean?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { ObserveResumedState.observe(this@BaseActivity, clipboardResult) }
        lifecycleScope.launch {
            clipboardResult.collect { found ->
                if (found == true) {
                    // Reset so that the next new link emits again.
                    clipboardResult.value = null
                    onClipboardLink()
                }
            }
        }
    }

    /** A new post link is on the clipboard. */
    open fun onClipboardLink() {
    }
}
