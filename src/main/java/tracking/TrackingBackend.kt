package tracking

import app.analytics3.Analytics

/** The analytics backend the purchase reporters send to: the app's Analytics. */
object TrackingBackend {
    fun get(): Analytics = Analytics
}
