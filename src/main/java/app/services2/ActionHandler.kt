/*
 * Dispatches a three-argument call by the index fixed at construction: indexes 0, 11 and 12 log an
 * analytics event, 1 sets a user property, and 4 to 10 except 7 open a social app or its store
 * page.
 */
package app.services2

import android.content.Context
import android.os.Bundle

import app.analytics3.Analytics
import app.download.ui.DownloadUtils.Companion.openAppOrStore

import com.synerix.android.downloader.scaffold.common.socialapp.AppType


class ActionHandler(val index: Int) : (Any?, Any?, Any?) -> Any {

    /**
     * Which argument is used varies: X, Pinterest, Facebook and TikTok take their value from p3,
     * while Threads and Instagram take it from p2. Any index not handled, including 7, returns
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (index) {
        0  -> { Analytics.logEvent(p2 as String, p3 as Bundle?); Unit }
        1  -> { Analytics.setUserProperty(p2 as String, p3 as String); Unit }
        4  -> { openAppOrStore(p1 as Context, p3 as String?, AppType.X);          Unit }
        5  -> { openAppOrStore(p1 as Context, p2 as String?, AppType.THREADS);    Unit }
        6  -> { openAppOrStore(p1 as Context, p3 as String?, AppType.PINTEREST);  Unit }
        7  -> Unit
        8  -> { openAppOrStore(p1 as Context, p2 as String?, AppType.INSTAGRAM);  Unit }
        9  -> { openAppOrStore(p1 as Context, p3 as String?, AppType.FACEBOOK);   Unit }
        10 -> { openAppOrStore(p1 as Context, p3 as String?, AppType.TIKTOK);     Unit }
        11 -> { Analytics.logEvent(p2 as String, p3 as Bundle?); Unit }
        12 -> { Analytics.logEvent(p2 as String, p3 as Bundle?); Unit }
        else -> Unit
    }
}
