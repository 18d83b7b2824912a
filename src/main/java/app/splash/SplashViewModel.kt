package app.splash

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the splash screen: the progress bar's fill, 0 to 1, and the job that advances it while
 * the splash ad is awaited.
 */
class SplashViewModel : ViewModel() {

    val progress = MutableStateFlow(0f)

    /** The running progress ticker; replaced (after cancelling the old one) each time a new wait starts. */
    var progressJob: Job? = null
}
