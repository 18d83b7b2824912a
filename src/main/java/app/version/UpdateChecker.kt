package app.version

import android.content.Context
import app.util3.UpdateCallback

/**
 * The online version check as App starts it: [check] is checkOnlineVersion, and [listener] is the
 * callback whose presence makes a version report carry the remote id (AppVersionReporter.uuidProvider).
 */
object UpdateChecker {

    var listener: UpdateCallback?
        get() = AppVersionReporter.uuidProvider
        set(value) {
            AppVersionReporter.uuidProvider = value
        }

    suspend fun check(localVersion: String, context: Context, callback: UpdateCallback, appId: String) =
        checkOnlineVersion(localVersion, context, callback, appId)
}
