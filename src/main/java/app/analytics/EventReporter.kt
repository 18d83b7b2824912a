package app.analytics

import android.os.Bundle
import app.analytics3.Analytics

/** Reports a named event with its params to the app's analytics. */
object EventReporter {
    fun report(name: String, bundle: Bundle?) {
        Analytics.logEvent(name, bundle)
    }
}
