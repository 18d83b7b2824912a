package event

import android.os.Bundle

/**
 * Hands the ad SDK's events (name and optional parameters) to whoever the app sets as listener;
 * with no listener the events are dropped.
 */
object EventAgent {

    @JvmStatic
    @Volatile
    var listener: ((String, Bundle?) -> Unit)? = null
}
