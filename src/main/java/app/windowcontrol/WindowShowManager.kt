package app.windowcontrol

import android.content.Context
import android.content.SharedPreferences
import app.windowtype.WindowType
import com.android.now.appcontext.AppContextHolder
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.synerix.android.downloader.scaffold.windowcontrol.WindowShowStatus
import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig

/**
 * Keeps each window's show status: read from storage on the first load in a process and set up
 * with the window's current config there (so per-lifecycle counts restart once per start), then
 * kept in memory; every save writes it back.
 */
class WindowShowManager {

    private val statuses = HashMap<String, WindowShowStatus>()

    private val prefs: SharedPreferences by lazy {
        AppContextHolder.appContext.getSharedPreferences("window_show_status", Context.MODE_PRIVATE)
    }

    // The config is remote data, not status, so it is not stored with it.
    private val gson: Gson = GsonBuilder()
        .setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean =
                f.declaredClass == WindowShowConfig::class.java

            override fun shouldSkipClass(clazz: Class<*>): Boolean = false
        })
        .create()

    @Synchronized
    fun load(windowType: WindowType): WindowShowStatus {
        statuses[windowType.key]?.let { return it }
        val stored = prefs.getString(windowType.key, null)?.let {
            runCatching { gson.fromJson(it, WindowShowStatus::class.java) }.getOrNull()
        }
        val status = stored ?: WindowShowStatus(windowType.key)
        status.init(WindowShowController.configs[windowType.key])
        statuses[windowType.key] = status
        return status
    }

    @Synchronized
    fun save(status: WindowShowStatus) {
        prefs.edit().putString(status.windowType, gson.toJson(status)).apply()
    }
}
