package app.config2

import android.util.Log
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.LinkedHashSet
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import org.json.JSONException
import org.json.JSONObject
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

    init {
        // 60 minutes = 3600 s between fetches.
        val interval = 60.minutes.toLong(DurationUnit.SECONDS)
        fs.h_2()
        minimumFetchInterval = interval
        val instance = nf.a_2.G()

        // Settings: fetch timeout 60 s, minimum fetch interval from above
        val settingsBuilder = cy.d_2()
        settingsBuilder.a = 60L
        settingsBuilder.b = sr.j_2.j
        val fetchInterval = minimumFetchInterval
        // Rejects a negative interval before it reaches the settings copied below.
        if (fetchInterval < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. $fetchInterval is an invalid argument"
            )
        }
        settingsBuilder.b = fetchInterval
        val settings = cy.d_2()
        settings.a = settingsBuilder.a
        settings.b = settingsBuilder.b
        // Settings are applied on the instance's executor, so this call does not wait for them.
        Tasks.call(instance.c, androidx.media3.datasource.c_2(5, instance, settings))

        // Defaults from res/xml
        val context = instance.a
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
                // XmlPullParser event codes: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG, 4 TEXT.
                while (eventType != 1) {
                    if (eventType == 2) {
                        tag = xml.name
                    } else if (eventType == 3) {
                        // An entry is stored only at its closing tag, once both key and value were
                        // seen. A duplicate key keeps the later value.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Cleared so a partial entry never fills in the next one.
                            key = null
                            value = null
                        }
                        // Cleared on every end tag so whitespace text between elements is not
                        // taken as a key or value.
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
            // A parse error stops reading, but entries collected before it are still applied
            // below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        val defaultsContainer: sr.g_2? = try {
            val builder = sr.g_2.c()
            builder.a = JSONObject(defaults as Map<*, *>)
            builder.a()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult<Void>(null)
            // When the map cannot become JSON, no defaults are set at all.
            null
        }
        if (defaultsContainer != null) {
            instance.f.d(defaultsContainer).onSuccessTask(hq.j_2.INSTANCE, hq.i_2(29))
        }

        // Fetch and activate run at startup. onActivated gets true or false from
        // TaskCompleteHandler.
        instance.a().addOnCompleteListener(TaskCompleteHandler(onActivated, this, instance))
        
        val updateListener = RemoteConfigUpdateListener(onUpdated, this, instance)
        val realtime = instance.j
        // The listener is added under the realtime lock, so registration and the call that follows
        // it act on a consistent set.
        synchronized(realtime) {
            @Suppress("UNCHECKED_CAST")
            (realtime.a as LinkedHashSet<Any?>).add(updateListener)
            realtime.b()
        }
    }

    companion object {
        @JvmStatic
        fun getString(key: String): String {
            val h = nf.a_2.G().h
            val activated = h.c
            // Activated value first, then the defaults. A key in neither yields "" after the
            // missing-key call.
            val value = sr.k_2.c(activated, key)
            if (value != null) {
                h.a(key, activated.c())
                return value
            }
            val defaults = h.d
            val defaultValue = sr.k_2.c(defaults, key)
            if (defaultValue != null) return defaultValue
            sr.k_2.d(key, "String")
            return ""
        }

        @JvmStatic
        fun getBoolean(key: String): Boolean {
            val h = nf.a_2.G().h
            val activated = h.c
            val value = sr.k_2.c(activated, key)
            val falsePattern = sr.k_2.f
            val truePattern = sr.k_2.e
            // A value must match the true or false pattern to count. An unmatched activated value
            // falls through to the defaults, and the final fallback is false.
            if (value != null) {
                if (truePattern.matcher(value).matches()) {
                    h.a(key, activated.c())
                    return true
                } else if (falsePattern.matcher(value).matches()) {
                    h.a(key, activated.c())
                    return false
                }
            }
            val defaults = h.d
            val defaultValue = sr.k_2.c(defaults, key)
            if (defaultValue != null) {
                if (truePattern.matcher(defaultValue).matches()) return true
                if (falsePattern.matcher(defaultValue).matches()) return false
            }
            sr.k_2.d(key, "Boolean")
            return false
        }

        @JvmStatic
        fun getDouble(key: String): Double {
            val h = nf.a_2.G().h
            val activated = h.c
            val value = activated.c()
            // A missing key or a non-numeric value throws JSONException and is treated as absent.
            val doubleValue: Double? = if (value != null) {
                try {
                    value.b.getDouble(key)
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            if (doubleValue != null) {
                h.a(key, activated.c())
                return doubleValue
            }
            val defaults = h.d
            var defaultDoubleValue: Double? = null
            val d = defaults.c()
            if (d != null) {
                try {
                    defaultDoubleValue = d.b.getDouble(key)
                } catch (e: JSONException) {
                }
            }
            if (defaultDoubleValue != null) return defaultDoubleValue
            // A key in neither activated nor defaults yields 0.0.
            sr.k_2.d(key, "Double")
            return 0.0
        }
    }
}
