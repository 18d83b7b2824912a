/*
 * Returns one of the activity's view model parts: kind 0 gives the default factory, 1 the store,
 * and any other kind the creation extras.
 */
package app.ui.web

import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity

class ViewModelProviderLambda(
    val activity: SimpleWebActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when(kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
