package app.ads.status

/** The ad status sink the platform's ad manager adds once to its tracker's events. */
object AdStatusEvent
