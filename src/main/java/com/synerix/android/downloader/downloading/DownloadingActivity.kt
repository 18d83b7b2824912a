package com.synerix.android.downloader.downloading

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.download.actions.DownloadListViewModel

/**
 * Host of the downloads-in-progress screen (opened by ActionRouter's OpenDownloading). It creates
 * the screen's DownloadListViewModel, which follows the downloader service's task flow.
 */
class DownloadingActivity : ComponentActivity() {
    val viewModel: DownloadListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating the view model here starts its task flows with the screen.
        viewModel
    }
}
