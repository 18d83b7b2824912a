package app.analytics3

import android.os.Bundle
import android.util.Log
import app.eventstore.SessionStore
import app.log.AnalyticsHolder
import app.services2.ScaffoldCallbacks
import app.util3.LocalePrefs
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import xp.FirebaseProvider

object Analytics {

    lateinit var eventInterceptor: ScaffoldCallbacks

    /** The analytics session supplier (SupplierFactory 12 reads it and adds the user id); null while none is set. */
    @JvmField
    var firebaseAnalytics: (() -> SessionStore?)? = null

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

    @JvmStatic
    fun logEvent(eventName: String, params: Bundle?) {
        val tree = AnalyticsHolder.logger
        tree.tag(Analytics::class.java.simpleName)
        if (tree.isLoggable(Log.WARN)) {
            var message: String? = null
            // The message is built by the first printer that accepts WARN; printers before it are
            // passed null.
            for (printer in AnalyticsHolder.trees) {
                if (message == null && printer.isLoggable(Log.WARN)) {
                    message = "eventName: $eventName , params: $params"
                }
                printer.log(Log.WARN, message, null)
            }
        }
        FirebaseProvider.analytics().logEvent(eventName, params)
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
        val tree = AnalyticsHolder.logger
        tree.tag(Analytics::class.java.simpleName)
        if (tree.isLoggable(Log.ERROR)) {
            var message: String? = null
            for (printer in AnalyticsHolder.trees) {
                if (message == null && printer.isLoggable(Log.ERROR)) {
                    message = "recordException"
                }
                printer.log(Log.ERROR, message, e)
            }
        }
    }

    fun setUserProperty(key: String, value: String) {
        val tree = AnalyticsHolder.logger
        tree.tag(Analytics::class.java.simpleName)
        if (tree.isLoggable(Log.WARN)) {
            var message: String? = null
            for (printer in AnalyticsHolder.trees) {
                if (message == null && printer.isLoggable(Log.WARN)) {
                    message = "userProperty: $key , value: $value"
                }
                printer.log(Log.WARN, message, null)
            }
        }
        FirebaseProvider.analytics().setUserProperty(key, value)
        // Stores the value paired with the time it was set, in epoch millis.
        sessionLazy.value?.userProperties?.set(key, value to System.currentTimeMillis())
    }

    /**
     * Logs the event only the first time its name is seen on this install; the flag is set before
     * logging, as in ReportQueue.reportOnce.
     */
    fun logUniqueEvent(params: Bundle?, eventName: String) {
        val key = "unique_event_$eventName"
        if (!LocalePrefs.getBoolean(key)) {
            LocalePrefs.setFlag(key)
            logEvent(eventName, params)
        }
    }

    /** Sends the event to Firebase Analytics only, without recording it in the local session. */
    fun logFirebaseEvent(eventName: String, params: Bundle?) {
        FirebaseProvider.analytics().logEvent(eventName, params)
    }

    @JvmStatic
    fun logEvent(eventName: String) = logEvent(eventName, null)

    /** Logs an event whose params are given as pairs (logEvent("x", "from" to from)). */
    @JvmSynthetic // Kotlin only: Java calls logEvent(name, null) with a Bundle
    fun logEvent(eventName: String, vararg params: Pair<String, Any?>) = logEvent(eventName, params.toMap())

    /** Logs an event whose params are given as a map (logEvent("x", mapOf("from" to from))). */
    @JvmSynthetic // Kotlin only, like the pairs form
    fun logEvent(eventName: String, params: Map<String, Any?>) =
        logEvent(eventName, androidx.core.os.bundleOf(*params.toList().toTypedArray()))

    /** Logs an event whose params are put into a map first (logEvent("x") { put("from", from) }). */
    @JvmStatic
    @JvmName("logEventWithParams")
    fun logEvent(eventName: String, params: MutableMap<String, Any?>.() -> Unit) {
        val map = LinkedHashMap<String, Any?>().apply(params)
        logEvent(eventName, androidx.core.os.bundleOf(*map.toList().toTypedArray()))
    }
}
