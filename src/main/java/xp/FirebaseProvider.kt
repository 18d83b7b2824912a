package xp

import com.android.now.appcontext.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hands out the Firebase Analytics instance of the running app.
 */
object FirebaseProvider {
    @JvmStatic
    fun analytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(AppContextHolder.appContext)
}
