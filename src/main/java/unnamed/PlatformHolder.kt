package unnamed

import tf.DefaultTracker

/** Holds the event tracker App installs. */
object PlatformHolder {

    var tracker: DefaultTracker? = null
}
