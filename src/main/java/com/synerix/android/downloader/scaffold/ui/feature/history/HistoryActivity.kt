package com.synerix.android.downloader.scaffold.ui.feature.history

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import app.ads.admob.PlacementBanner
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import actions.ActionRouter
import app.download.state.DeferredProvider
import app.download.ui2.HistoryViewModel
import app.download.ui2.HistoryViewModelFactory
import app.download.ui2.showEmptyState
import app.download.ui2.showHistoryPage
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Host of the download history. Its view model is built for the media type the starting intent
 * names in "init_media_type" (any type when absent); the page is app.download.ui2.showHistoryPage.
 */
class HistoryActivity : ComponentActivity() {

    val viewModel by viewModels<HistoryViewModel> {
        DeferredProvider(this, 28)() as HistoryViewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // the history's native banner below the list, where its placement is on
            Column(Modifier.fillMaxSize()) {
                showHistoryPage(
                    Modifier.weight(1f),
                    stringResource(R.string.download_history),
                    viewModel,
                    ::onBackPressed,
                    ::onTopBarMenuClick,
                    {},
                    viewModel::deleteTask,
                    viewModel::renameTask,
                ) {
                    showEmptyState(Modifier.fillMaxSize())
                }
                PlacementBanner("NativeHistory")
            }
        }
    }

    /** The title bar's icons: remove ads (1) opens the paywall, the private folder (2) its screen. */
    fun onTopBarMenuClick(id: Int) {
        when (id) {
            1 -> ActionRouter.openPurchase(this, "history")
            2 -> startActivity(Intent(this, PrivateHistoryActivity::class.java))
        }
    }

    /** Back first leaves selection mode; only outside it does it close the screen. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (viewModel.selectionMode.value) {
            viewModel.setSelectionMode(false)
        } else {
            super.onBackPressed()
        }
    }
}
