package upgrade

import android.os.Bundle
import app.analytics3.Analytics

/**
 * One upgrade check: [a] forces an immediate update, [b] is the UpgradeConfigData it read (null
 * when none), and [d] logs its events.
 */
class UpgradeSession(@JvmField val a: Boolean, @JvmField val b: Any?) {
    fun d(event: String, params: Map<String, String>?) {
        val bundle = params?.let { Bundle().apply { it.forEach { (key, value) -> putString(key, value) } } }
        Analytics.logEvent(event, bundle)
    }
}
