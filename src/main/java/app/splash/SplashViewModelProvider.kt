/*
 * Function object that returns one ViewModel part of the activity by kind: 0 gives the provider
 * factory, 1 the store, and any other value the creation extras.
 */
package app.splash

import com.synerix.android.downloader.scaffold.ui.feature.splash.SplashActivity

class SplashViewModelProvider(
    private val activity: SplashActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
