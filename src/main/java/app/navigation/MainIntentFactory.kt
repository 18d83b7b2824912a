package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity

/** Builds the intent that opens the main screen. */
object MainIntentFactory {

    /**
     * An intent to [MainActivity]; a non-null [extraText] goes in as the shared text
     * (EXTRA_TEXT). A context that is no activity starts it in a new task.
     */
    fun create(extraText: String?, context: Context): Intent {
        val intent = Intent(context, MainActivity::class.java)
        if (extraText != null) {
            intent.putExtra(Intent.EXTRA_TEXT, extraText)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }
}
