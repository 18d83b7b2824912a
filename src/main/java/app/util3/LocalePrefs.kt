package app.util3

import android.content.Context
import android.content.SharedPreferences
import com.android.now.appcontext.AppContextHolder
import java.util.Locale

/**
 * The app's default key-value store: counters, flags and small records kept across launches.
 */
object LocalePrefs {

    @JvmField
    val localePreferences: Lazy<SharedPreferences> = lazy {
        AppContextHolder.appContext.getSharedPreferences("default_sp_table", Context.MODE_PRIVATE)
    }

    @JvmField
    val prefs: Lazy<SharedPreferences> = localePreferences

    @JvmField
    val storeLazy: Lazy<SharedPreferences> = localePreferences

    private val store: SharedPreferences
        get() = localePreferences.value

    /** Returns 0 when the key was never written. */
    @JvmStatic
    fun getInt(key: String): Int = store.getInt(key, 0)

    /** Note the order: the value comes first. */
    @JvmStatic
    fun putInt(value: Int, key: String) {
        store.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = store.getLong(key, defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        store.edit().putLong(key, value).apply()
    }

    /** Returns "" when the key was never written. */
    @JvmStatic
    fun getString(key: String): String = store.getString(key, "") ?: ""

    @JvmStatic
    fun putString(key: String, value: String) {
        store.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun setString(key: String, value: String) = putString(key, value)

    @JvmStatic
    fun getBoolean(key: String): Boolean = store.getBoolean(key, false)

    @JvmStatic
    fun setTrue(key: String) {
        store.edit().putBoolean(key, true).apply()
    }

    @JvmStatic
    fun setFlag(key: String) = setTrue(key)

    /** The country of the user's locale, e.g. "US". */
    @JvmStatic
    fun country(): String = Locale.getDefault().country
}
