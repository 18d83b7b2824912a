package image

import android.widget.RemoteViews
import storage.DatabaseProvider

/** Loads an image with rounded corners into a notification's views (DatabaseProvider.handle: the cover view). */
object RemoteViewsImageLoader {
    @JvmStatic
    fun loadRoundedImage(views: RemoteViews, width: Int, height: Int, radius: Float, url: String?) {
        DatabaseProvider.handle(views, width, height, radius, url)
    }
}
