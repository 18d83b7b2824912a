/*
 * Constructing the class configures the default Firebase Remote Config instance. It applies a
 * 60-second fetch timeout and a 3600-second minimum fetch interval, loads in-app defaults from an
 * XML resource, starts fetchAndActivate and registers a real-time update listener. onActivated
 * receives the fetch result through TaskCompleteHandler, and onUpdated goes to
 * RemoteConfigUpdateListener. Instance getters read the instance captured at construction, while
 * the companion getters look it up again on each call.
 */
package app.config2

import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.IOException
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import org.xmlpull.v1.XmlPullParserException
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Manages Firebase Remote Config settings, XML defaults, fetch/activation and update callbacks.
 */
class RemoteConfigManager2 constructor(
    onActivated: (Boolean) -> Unit,
    onUpdated: (String) -> Unit
) {
    
    val minimumFetchInterval: Long
    val remoteConfig: FirebaseRemoteConfig

    init {
        val interval = 60.minutes.toLong(DurationUnit.SECONDS)
        minimumFetchInterval = interval
        val instance = FirebaseRemoteConfig.getInstance()
        remoteConfig = instance

        // Settings: fetch timeout 60 s, minimum fetch interval from above. The builder rejects a
        // negative interval. Settings are applied asynchronously, so this call does not wait.
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(60L)
            .setMinimumFetchIntervalInSeconds(minimumFetchInterval)
            .build()
        instance.setConfigSettingsAsync(settings)

        // Defaults from res/xml
        val context = FirebaseApp.getInstance().applicationContext
        // Filled while parsing; whatever was collected before an XML or IO error is still passed
        // to setDefaultsAsync below.
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml = resources.getXml(R.xml.firebase_remote_config_defaults)
                var eventType = xml.eventType
                var tag: String? = null
                var key: String? = null
                var value: String? = null
                // Parser event codes: 1 is the end of the document, 2 a start tag, 3 an end tag
                // and 4 text.
                while (eventType != 1) {
                    if (eventType == 2) {
                        tag = xml.name
                    } else if (eventType == 3) {
                        if (xml.name == "entry") {
                            // An entry missing either child is logged and dropped; for
                            // <entry><key>a</key><value>1</value></entry> the map gets a mapped to
                            // 1.
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Reset so that a lone key or value cannot pair with the next entry's.
                            key = null
                            value = null
                        }
                        // Clearing the tag on every end tag means whitespace text between elements
                        // is not taken as a key or value.
                        tag = null
                    } else if (eventType == 4 && tag != null) {
                        when (tag) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        // Defaults are applied even when resources were missing, in which case the map is empty.
        instance.setDefaultsAsync(defaults as Map<String, Any>)

        // Kind 0 of TaskCompleteHandler forwards true or false to onActivated when the task ends.
        instance.fetchAndActivate().addOnCompleteListener(TaskCompleteHandler(onActivated, this, instance))

        instance.addOnConfigUpdateListener(RemoteConfigUpdateListener(onUpdated, this, instance))
    }

    fun getString(key: String): String = remoteConfig.getString(key)

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun getDouble(key: String): Double = remoteConfig.getDouble(key)

    fun getLong(key: String): Long = remoteConfig.getLong(key)

    companion object {
        // The activated value first, then the in-app defaults, else "", false, 0.0 or 0.
        private val current: FirebaseRemoteConfig
            get() = FirebaseRemoteConfig.getInstance()

        fun getString(key: String): String = current.getString(key)

        fun getBoolean(key: String): Boolean = current.getBoolean(key)

        fun getDouble(key: String): Double = current.getDouble(key)

        fun getLong(key: String): Long = current.getLong(key)
    }
}
