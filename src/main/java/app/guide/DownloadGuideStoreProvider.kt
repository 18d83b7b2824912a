/*
 * Hands pieces of the guide activity's view-model setup to a caller on demand: id 0 yields the
 * default factory, id 1 the view-model store, and any other id the default creation extras.
 */
package app.guide

import com.synerix.android.downloader.scaffold.ui.feature.guide.DownloadGuideActivity

class DownloadGuideStoreProvider(
    val activity: DownloadGuideActivity,
    val id: Int,
) : Function0<Any>
{
    override fun invoke(): Any {
        when (id) {
            0 -> {
                return activity.defaultViewModelProviderFactory
            }
            1 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
