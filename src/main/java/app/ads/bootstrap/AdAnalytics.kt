package app.ads.bootstrap

import android.os.Bundle
import app.analytics3.Analytics

/** The ad events' analytics: a platform's registered component adds its common parameters to each event. */
open class AdAnalytics {
    open fun addCommonParams(params: Bundle) {}

    companion object {
        fun logEvent(eventName: String, params: Bundle) = Analytics.logEvent(eventName, params)
    }
}
