package tf

/** The event tracker App installs in PlatformHolder. */
object DefaultTracker
