package storage

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads.admob.PlacementBanner
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.toBitmap
import coil3.transform.RoundedCornersTransformation
import com.android.now.appcontext.AppContextHolder
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Not a database: an obfuscated static holder of the compiled build. handle loads a post cover
 * into a notification's views; Placement shows a screen's ad placement.
 */
object DatabaseProvider {

    /**
     * Loads [url] at [width] x [height] px with [radius] px corners into the cover of [views]. The
     * image arrives later, so it shows from the next time the notification is posted with these
     * views; a null url leaves the cover as it is.
     */
    @JvmStatic
    fun handle(views: RemoteViews, width: Int, height: Int, radius: Float, url: String?) {
        if (url == null) return
        val context = AppContextHolder.appContext
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(width, height)
            .transformations(RoundedCornersTransformation(radius))
            .target(onSuccess = { image -> views.setImageViewBitmap(R.id.cover, image.toBitmap()) })
            .build()
        SingletonImageLoader.get(context).enqueue(request)
    }

    /** The ad of [placement] (the parsing screen's 'Parsing'), where its gates let it: PlacementBanner. */
    @Composable
    fun Placement(modifier: Modifier, placement: String) = PlacementBanner(placement, modifier)
}
