package com.synerix.android.downloader.scaffold.ui.feature.history

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.download.state.DeferredProvider
import app.download.ui2.HistoryViewModel
import app.download.ui2.HistoryViewModelFactory

/**
 * Host of the download history. Its view model is built for the media type the starting intent
 * names in "init_media_type" (any type when absent). The history list content
 * (app.download.ui2.showHistoryList) is not in the build yet.
 */
class HistoryActivity : ComponentActivity() {

    internal val viewModel by viewModels<HistoryViewModel> {
        DeferredProvider(this, 28)() as HistoryViewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel
    }
}
