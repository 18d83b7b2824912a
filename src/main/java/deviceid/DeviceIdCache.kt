/*
 * Resolves device and app identifiers by key through an LruCache whose create hook computes a
 * missing value on first lookup. "android_id" reads the system secure setting, "advert_id" blocks
 * on ad info from ServiceLocator, and any other key is read from or generated into the
 * "app_custom_id_sp" preferences so it survives restarts. mode picks between two branches in each
 * method; they behave alike except that the non-zero branch looks for "app_custom_user_id" in the
 * "app_default" preferences before generating a new id.
 */
package deviceid

import app.services.ServiceLocator
import android.content.Context
import android.provider.Settings
import android.util.LruCache
import androidx.core.content.edit
import com.android.now.appcontext.AppContextHolder
import kotlinx.coroutines.runBlocking
import java.util.UUID

class DeviceIdCache(maxSize: Int, private val mode: Int) : LruCache<String, String>(maxSize) {
    /**
     * Every entry weighs 1 in both modes, so maxSize is a count of entries.
     */
    override fun sizeOf(key: String, value: String): Int {
        return when (mode) {
            0 -> 1
            else -> 1
        }
    }

    /**
     * LruCache calls this when get misses and stores the value it returns for later lookups.
     */
    override fun create(key: String): String? {
        when (mode) {
            0 -> {
                return when (key) {
                    "android_id" -> {
                        // Any failure reading the setting yields an empty string.
                        try {
                            val androidId = Settings.Secure.getString(
                                com.android.now.appcontext.AppContextHolder.appContext.contentResolver,
                                Settings.Secure.ANDROID_ID
                            )

                            // A null or fixed placeholder id counts as missing
                            if (androidId == null || "9774d56d682e549c" == androidId) "" else androidId
                        } catch (e: Throwable) {
                            ""
                        }
                    }

                    "advert_id" -> {
                        val serviceLocator = ServiceLocator()
                        // runBlocking holds the calling thread until the ad info fetch finishes.
                        runBlocking {
                            serviceLocator.fetchAdInfo()
                        }.advertisingId
                    }

                    else -> {
                        val sp = com.android.now.appcontext.AppContextHolder.appContext.applicationContext.getSharedPreferences(
                            "app_custom_id_sp", Context.MODE_PRIVATE
                        )

                        var value = sp.getString(key, null)

                        // A new random UUID is written back, so later lookups, also after a
                        // restart, return the same id.
                        if (value.isNullOrEmpty()) {
                            value = UUID.randomUUID().toString()
                            sp.edit {
                                putString(key, value)
                            }
                        }

                        value
                    }
                }
            }

            else -> {
                return when (key) {
                    "android_id" -> {
                        // Same rule as mode 0 written as a chain: an exception, null or the
                        // placeholder all give an empty string.
                        runCatching {
                            Settings.Secure.getString(AppContextHolder.appContext.contentResolver, Settings.Secure.ANDROID_ID)
                        }.getOrNull().takeIf {
                            it != null && "9774d56d682e549c" != it
                        }.orEmpty()
                    }

                    "advert_id" -> {
                        val serviceLocator = app.services.ServiceLocator()
                        runBlocking {
                            serviceLocator.fetchAdInfo()
                        }.advertisingId
                    }

                    else -> {
                        val sp = AppContextHolder.appContext.applicationContext.getSharedPreferences(
                            "app_custom_id_sp", Context.MODE_PRIVATE
                        )
                        sp.getString(key, null)
                            .takeIf { !it.isNullOrEmpty() }
                            ?.apply {
                                return this
                            }

                        // The user id may already exist in the default preferences
                        return if (key == "app_custom_user_id") {
                            AppContextHolder.appContext.applicationContext.getSharedPreferences(
                                "app_default", Context.MODE_PRIVATE
                            ).getString(key, null).takeIf { !it.isNullOrEmpty() } ?: UUID.randomUUID().toString()
                        } else {
                            UUID.randomUUID().toString()
                        }.also {
                            sp.edit {
                                putString(key, it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Evicted ids need no cleanup: ids kept in preferences come back through create on the next
     * get.
     */
    override fun entryRemoved(evicted: Boolean, key: String?, oldValue: String?, newValue: String?) {
        when (mode) {
            0 -> {
            }

            else -> {
            }
        }
    }
}
