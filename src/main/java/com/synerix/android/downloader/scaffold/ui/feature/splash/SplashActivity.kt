package com.synerix.android.downloader.scaffold.ui.feature.splash

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.splash.SplashNavigationJob
import app.splash.SplashStartupJob
import app.splash.SplashViewModel
import app.splash.SplashViewModelProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The launcher screen's host. It shows the app icon (and the progress bar while the splash ad is
 * awaited) and runs [SplashStartupJob]: the billing wait, the ads, then [SplashNavigationJob], which
 * opens the paywall or the main screen and closes the splash.
 */
class SplashActivity : ComponentActivity() {

    /** The splash ad's outcome: "1" loaded, "3" timed out, "0" while none was awaited. */
    var adStatus: String = "0"

    /** The wait for the loaded splash ad (first launch only). */
    var loadJob: Job? = null

    /** The splash's scene, sent on as extra `key_splash_scene` ("2": not VIP and no ad). */
    var splashScene: String = "1"

    /** A configured splash delay in ms; 0 leaves the job's default. */
    val configuredDelayMs: State<Int> = mutableIntStateOf(0)

    @Suppress("UNCHECKED_CAST")
    val splashViewModel: Lazy<SplashViewModel> = ViewModelLazy(
        SplashViewModel::class,
        SplashViewModelProvider(this, 1) as () -> ViewModelStore,
        SplashViewModelProvider(this, 0) as () -> ViewModelProvider.Factory,
        SplashViewModelProvider(this, 2) as () -> CreationExtras
    )

    private var navigationJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Content() }
        lifecycleScope.launch { SplashStartupJob(this@SplashActivity).run() }
    }

    /** Leaves the splash after [delayMs]; only the first call counts. */
    fun scheduleNavigation(delayMs: Long) {
        if (navigationJob != null) return
        navigationJob = lifecycleScope.launch { SplashNavigationJob(delayMs, this@SplashActivity).run() }
    }

    fun navigateNext() {
        scheduleNavigation(0)
    }

    /** The progress bar is full: the ad wait is over, so the splash moves on. */
    fun onSplashComplete() {
        navigateNext()
    }

    /** Adds the splash's own extras to those the next screen gets. */
    fun fillLaunchExtras(extras: Bundle, toPurchase: Boolean) {
        extras.putString("key_splash_ad_status", adStatus)
    }

    @Composable
    fun Content() {
        val progress by splashViewModel.value.progress.collectAsState()
        Box(Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(R.drawable.ic_splash_logo),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.align(Alignment.Center).size(288.dp)
            )
            if (progress >= 0f && progress < 1f) {
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 118.dp).size(200.dp, 10.dp)
                )
            }
        }
    }

    companion object {
        @JvmField
        var stableFlags = 0
    }
}
