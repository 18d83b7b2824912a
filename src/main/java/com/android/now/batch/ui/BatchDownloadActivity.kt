/*
 * Hosts the batch download screen. The activity keeps the screen's view model, and batchContent
 * draws everything from the view model's state flows. Taps on pages and on the selection bar come
 * back through onBatchAction, which changes the selection in the view model. The free-limit dialog
 * appears while selectionState holds a value; its buttons come back through onLimitEvent, and its
 * close icon clears that value. The rewarded-ad load state lives in rewardState, which
 * RewardBatchDownload updates and the dialog reads.
 */
package com.android.now.batch.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import actions.ActionRouter
import app.batch.BatchHolder
import app.batch2.BatchViewModel
import app.batch3.AppHelpers
import app.darktheme.defaultSchemeProvider
import app.download.state.DownloadItem
import app.download.state.DownloadState
import app.galdelix.CancelAction
import app.galdelix.ClickAction
import app.galdelix.DialogState
import app.galdelix.GaldeLixDialogContent
import app.galdelix.RewardAdClickEvent
import app.galdelix.SelectAllAction
import app.galdelix.VipSubscribeEvent
import app.ui.SwitchLambda
import com.synerix.android.downloader.downloading.data.LoadingState
import da.OpenDownloading
import da.RewardBatchDownload
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The batch download screen's host: it holds the screen's view model and shows [batchContent]:
 * the profile link field, the running-downloads indicator (which opens the downloading list), the
 * saved profiles with their video and photo pages, and the free-limit dialog.
 */
class BatchDownloadActivity : ComponentActivity() {
    /**
     * viewModels() creates the view model lazily on first access and keeps it for this activity
     * across configuration changes.
     */
    val viewModel: BatchViewModel by viewModels()

    /**
     * Gives callers outside the class the same view model instance as the property.
     */
    fun batchViewModel(): BatchViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Composes the whole screen once; after that, recomposition follows the collected flows
        // and the remembered states.
        setContent {
            batchContent(Modifier.fillMaxSize(), viewModel)
        }
    }

    /** What the screen's pages and selection bar send: an item tapped, or the bar's Cancel, Select all, Download. */
    fun onBatchAction(action: Any?) {
        // Only the Cancel branch uses the manager, and a null manager leaves the selection
        // uncleared while the count still drops to 0.
        val manager = viewModel.photoSyncManager
        // An idle item toggles its selection; items in any other state ignore the tap. Actions
        // that match no branch do nothing.
        when (action) {
            is DownloadItem -> if (action.state == DownloadState.Idle) viewModel.toggleSelection(action)
            CancelAction -> {
                manager?.clearSelection()
                // Resets the shown count to zero after the manager's selection is cleared.
                viewModel.setSelectedCount(0)
            }
            SelectAllAction.INSTANCE -> viewModel.selectAll()
            // ClickAction passes false to updateSelectionActions.
            ClickAction -> viewModel.updateSelectionActions(false)
        }
    }

    /** The free-limit dialog's buttons: VIP opens the purchase screen, the rewarded ad lifts the limit for this selection. */
    fun onLimitEvent(event: Any?) {
        // Reads the current limit mode before routing, so the reward callback gets the mode that
        // was shown when the button was pressed.
        val mode = viewModel.selectionState.value
        // The router from BatchHolder must be an ActionRouter or the cast throws.
        val router = BatchHolder.getRouter() as ActionRouter
        when (event) {
            // The "batch_download" string is passed to openPurchase along with this activity.
            VipSubscribeEvent -> ActionRouter.openPurchase(this, "batch_download")
            // RewardBatchDownload gets rewardState, so the dialog below shows the ad's load state
            // through rewardState.value. The callback is SwitchLambda kind 12, holding this
            // activity and the captured mode.
            RewardAdClickEvent -> router.route(this, RewardBatchDownload(rewardState), SwitchLambda(12, this, mode) as (Boolean) -> Unit)
        }
    }

    /** The rewarded ad's load state (1 while it loads), as ActionRouter's RewardBatchDownload sets it. */
    val rewardState = mutableStateOf(0)

    @Composable
    fun batchContent(modifier: Modifier, viewModel: BatchViewModel) {
        // The colour scheme comes from the composition local, so a theme provider higher up
        // changes every colour used here.
        val colors = defaultSchemeProvider.current
        // Each collectAsState below recomposes batchContent whenever its flow emits.
        val profiles = viewModel.stateFlow.collectAsState()
        val loadingState = viewModel.loadingState.collectAsState()
        // selectedCountWatch supplies the number shown beside the Downloading label.
        val running = viewModel.selectedCountWatch.collectAsState()
        val dialog = viewModel.dialogState.collectAsState()
        val limit = viewModel.selectionState.collectAsState()
        // The typed link is kept across recompositions only; remember, unlike rememberSaveable,
        // loses it when the activity is recreated.
        val link = remember { mutableStateOf("") }
        Box(modifier.background(colors.activityBg)) {
            Column(Modifier.fillMaxSize()) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { finish() }) { Text("←", color = colors.mainText) }
                    Text(stringResource(R.string.batch_download_title), Modifier.weight(1f), color = colors.mainText)
                    // Running downloads: the indicator opens the downloading list.
                    if (loadingState.value != LoadingState.UNKNOWN) {
                        // The text and the count sit in one clickable label.
                        Text(
                            stringResource(R.string.downloading) + " (${running.value})",
                            Modifier
                                .padding(8.dp)
                                .clickable {
                                    (BatchHolder.getRouter() as ActionRouter).route(this@BatchDownloadActivity, OpenDownloading) {}
                                },
                            color = colors.primary,
                        )
                    }
                }
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextField(
                        value = link.value,
                        onValueChange = { link.value = it },
                        modifier = Modifier.weight(1f),
                        placeholder = { Text(stringResource(R.string.batch_add_new_profile_hint)) },
                        singleLine = true,
                    )
                    // Surrounding spaces are trimmed from the link before it goes to addProfile,
                    // with "1" as the second argument. The field is not cleared afterwards.
                    TextButton(onClick = { viewModel.addProfile(link.value.trim(), "1") }) {
                        Text(stringResource(R.string.batch_add_new_btn), color = colors.primary)
                    }
                }
                // The list takes onBatchAction as its handler for both item taps and the selection
                // bar's buttons.
                AppHelpers.BatchUserList(profiles.value, ::onBatchAction, viewModel)
            }
            // The spinner is drawn after the column inside the Box, so it sits on top of the list
            // while the dialog state is Loading.
            if (dialog.value == DialogState.Loading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = colors.primary)
            }
            val mode = limit.value
            // A non-null mode shows the limit dialog; setting selectionState to null in the close
            // lambda hides it on the next recomposition.
            if (mode != null) {
                // The dialog's close icon dismisses it.
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f))) {
                    Box(Modifier.align(Alignment.Center).padding(24.dp).background(colors.dialogBackground, RoundedCornerShape(16.dp))) {
                        // GaldeLixDialogContent returns a content lambda that is called at once
                        // with this BoxScope. vipDescription is collected only while the dialog is
                        // shown, and null is shown as an empty string.
                        GaldeLixDialogContent(
                            { viewModel.selectionState.value = null },
                            R.string.batch_limit_title,
                            colors,
                            R.string.batch_limit_subtitle,
                            ::onLimitEvent,
                            mode,
                            true,
                            rewardState.value,
                            viewModel.vipDescription.collectAsState().value?.toString() ?: "",
                        )(this)
                    }
                }
            }
        }
    }

    /**
     * Held in the companion, so the list outlives any single activity instance and is shared by
     * every callback that reads it.
     */
    companion object {
        /** The items the batch screen works on, shared by its callbacks. */
        @JvmField
        val items = ArrayList<Any?>()
    }
}
