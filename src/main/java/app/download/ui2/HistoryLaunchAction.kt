/*
 * Either builds the factory for the private history screen's view model, with its start tab taken
 * from the activity's intent, or opens the regular history screen. The caller gets back the
 * factory or Unit.
 */
package app.download.ui2

import android.content.Intent
import media.MediaType2
import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.ui.feature.history.HistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity

// kind 0 creates the view model factory, any other kind opens the regular history screen.
internal class HistoryLaunchAction(
        val activity: PrivateHistoryActivity,
        val kind: Int,
) : () -> Any {
  override fun invoke(): Any {
    when (kind) {
      0 -> {
        val initMediaType = activity.intent?.getStringExtra(
                "init_media_type"
        )
        // Without the extra the screen starts on video; with it the string is parsed, and the `!!`
        // below throws NullPointerException if parse returns null.
        val mediaType = if (initMediaType != null) {
          MediaType2.parse(
                  initMediaType
          )
        } else {
          MediaType2.VIDEO
        }
        // The third argument marks this view model as private.
        return HistoryViewModelFactory(
                mediaType!!,
                ServiceLocator
                        .postRepository(),
                true,
        )
      }

      else -> {
        val intent = Intent(
                activity,
                HistoryActivity::class.java,
        )
        // The extra is set, but to null, so no media type is passed on.
        intent.putExtra(
                "init_media_type",
                null as String?,
        )
        activity.startActivity(
                intent,
        )
        return Unit
      }
    }
  }
}
