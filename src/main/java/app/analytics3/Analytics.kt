package app.analytics3

import android.os.Bundle
import android.util.Log
import app.eventstore.SessionStore
import app.logging.Logger
import app.services2.AnalyticsConfig
import app.services2.ServiceLocator
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

object Analytics {

    lateinit var analyticsConfig: AnalyticsConfig

    /**
     * Created on first use under a lock, so every thread shares one store.
     */
    private val sessionLazy: Lazy<SessionStore?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SessionStore()
    }

    /**
     * Returns a new map on each read, holding each property's value without the time it was set.
     */
    val properties: HashMap<String, String>
        get() {
            val session = sessionLazy.value ?: return HashMap()
            val map = HashMap<String, String>()
            for (entry in session.userProperties.entries) {
                map[entry.key] = entry.value.first
            }
            return map
        }

    fun logEvent(eventName: String, params: Bundle?) {
        val tree = Logger.tree
        tree.tag(Analytics::class.java.simpleName)
        if (tree.isLoggable(Log.WARN)) {
            var message: String? = null
            // The message is built by the first printer that accepts WARN; printers before it are
            // passed null.
            for (printer in Logger.trees) {
                if (message == null && printer.isLoggable(Log.WARN)) {
                    message = "eventName: $eventName , params: $params"
                }
                printer.log(Log.WARN, message, null)
            }
        }
        ServiceLocator.getAnalyticsAgents().firebaseAnalyticsAgent.logEvent(eventName, params)
        recordEventLocally(params, eventName)
    }

    fun recordEventLocally(params: Bundle?, eventName: String) {
        val amob = HashMap<String, Any>()
        // Null values are dropped; a null bundle records the event with no params.
        params?.keySet()?.forEach { k ->
            val v = params.get(k)
            if (v != null) {
                amob[k] = v
            }
        }
        sessionLazy.value?.trackEvent(eventName, amob)
    }

    fun logException(e: Throwable?) {
        // Null is ignored; otherwise Crashlytics records the exception before it is logged.
        if (e == null) return
        Firebase.crashlytics.recordException(e)
        val tree = Logger.tree
        tree.tag(Analytics::class.java.simpleName)
        if (tree.isLoggable(Log.ERROR)) {
            var message: String? = null
            for (printer in Logger.trees) {
                if (message == null && printer.isLoggable(Log.ERROR)) {
                    message = "recordException"
                }
                printer.log(Log.ERROR, message, e)
            }
        }
    }

    fun setUserProperty(key: String, value: String) {
        val tree = Logger.tree
        tree.tag(Analytics::class.java.simpleName)
        if (tree.isLoggable(Log.WARN)) {
            var message: String? = null
            for (printer in Logger.trees) {
                if (message == null && printer.isLoggable(Log.WARN)) {
                    message = "userProperty: $key , value: $value"
                }
                printer.log(Log.WARN, message, null)
            }
        }
        ServiceLocator.getAnalyticsAgents().firebaseAnalyticsAgent.setUserProperty(key, value)
        // Stores the value paired with the time it was set, in epoch millis.
        sessionLazy.value?.userProperties?.set(key, value to System.currentTimeMillis())
    }

}
