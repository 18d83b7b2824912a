/*
 * Copies each UniversalDialog emitted by the activity view model's universalDialogFlow into the
 * shared state object and shows it. The collect call keeps suspending for as long as the flow is
 * collected.
 */
package app.main

import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity

/**
 * 监控 flow 行为
 */
suspend fun observeFlowTask(activity: MainActivity, state: UniversalDialog) {
    activity.viewModel.universalDialogFlow.collect {
        state.js = it.js
        state.positiveBtnName = it.positiveBtnName
        state.title = it.title
        // Cleared here and replaced at the end by a closure that hides the dialog, so the emitted
        // dismiss handler is never copied.
        state.onDismissRequest = null
        state.url = it.url
        state.isAdBanner = it.isAdBanner
        state.nativeAdData = it.nativeAdData
        state.showNotification = it.showNotification

        state.isOfferwallAd = it.isOfferwallAd

        state.isAppUpgrade = it.isAppUpgrade
        state.updateConfig = it.updateConfig

        state.showDialog = true
        state.onPositiveButtonClick = it.onPositiveButtonClick

        // Taken from the emitted value.
        state.isConfirmDialog = it.isConfirmDialog

        // The closure captures this same state object, so dismissing resets its showDialog.
        state.onDismissRequest =
            { state.showDialog = false }
    }
}
