package params

import android.os.Bundle

/**
 * Collects the parameters of one analytics event.
 */
class EventParams {
    val bundle = Bundle()

    fun param(key: String, value: String?) {
        bundle.putString(key, value)
    }

    fun put(key: String, value: String?) = param(key, value)

    /** The parameters collected so far, by key. */
    val values: Map<String, Any?>
        get() = bundle.keySet().associateWith { bundle.getString(it) }
}
