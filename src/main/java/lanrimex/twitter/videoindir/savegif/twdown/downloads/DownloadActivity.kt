/*
 * Shows a DownloadsFragment inside a blank layout and, on every resume, records itself in AppState
 * as the current activity.
 */
package lanrimex.twitter.videoindir.savegif.twdown.downloads

import android.os.Bundle
import androidx.fragment.app.commit
import base.BaseActivity
import fragments.DownloadsFragment
import state.AppState
import lanrimex.twitter.videoindir.savegif.twdown.R

class DownloadActivity : BaseActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blank)
        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.container, DownloadsFragment())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppState.currentActivity = this
    }
}
