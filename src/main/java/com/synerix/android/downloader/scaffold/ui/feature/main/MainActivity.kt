package com.synerix.android.downloader.scaffold.ui.feature.main

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.main.ActivityHolder
import app.main.ErrorKey
import app.main.delayedSaveTask
import app.main.MainViewModel
import app.services2.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The main screen's host: creates MainViewModel, registers itself with the download manager and
 * holds the launchers and state that the app/main tasks read.
 */
class MainActivity : ComponentActivity() {
    val viewModel: MainViewModel by viewModels()

    var errorKey: ErrorKey? = null

    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.notificationPermissionFlow.value = granted
        }

    val historyLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refresh() }

    private val holder = ActivityHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRunning = true
        ServiceLocator.getPostRepository().observers.add(holder)
        // Opens the popup queue a second after the screen starts.
        lifecycleScope.launch { delayedSaveTask() }
        // setContent { MainScreen(...) }: the home composable app.ui.MainScreenKt.MainScreen is a later task.
    }

    override fun onDestroy() {
        ServiceLocator.getPostRepository().observers.remove(holder)
        isRunning = false
        super.onDestroy()
    }

    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun onPermissionSuccess() {
        refresh()
    }

    fun refresh() {
        lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
    }

    /**
     * Called on the main thread when the download manager has enqueued downloads. The start tip
     * or paywall that follows is app.main.ShowDownloadTipCoroutine, which does not compile yet.
     */
    fun onDownloadEnqueued() {
    }

    companion object {
        @JvmField
        var isRunning = false
    }
}
