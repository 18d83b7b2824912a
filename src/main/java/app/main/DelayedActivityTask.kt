package app.main

import app.ads.bootstrap.AdManager
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import jc.AdLoader

/**
 *
 * 以 10 秒时限对 activity 调用 AdLoader
 * @param activity  activity
 */
suspend fun delayedActivityTask(activity: MainActivity) {
    // The cast throws if the config value is not an AdLoader. 10000L is the time limit in
    // milliseconds, which is 10 seconds.
    var handler = AdManager.getAdConfig().first.value as AdLoader
    handler.load(activity, 10000L)
}
