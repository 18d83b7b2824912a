package app.ui.callbacks

import app.analytics.PlayerAnalyticsTracker
import params.EventParams

// The names ActionDispatcher reads its sources under.

/** Which analytics variant the tracker logs for: 0 logs the guide's events. */
val PlayerAnalyticsTracker.kind: Int
    get() = variant

fun EventParams.put(key: String, value: String?) = param(key, value)
