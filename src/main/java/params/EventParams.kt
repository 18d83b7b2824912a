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
}
