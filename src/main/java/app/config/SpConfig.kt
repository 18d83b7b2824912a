package app.config

import android.content.Context
import com.android.now.appcontext.AppContextHolder

/** Settings kept in the app's shared preferences (such as an ad SDK's app id); empty when not set. */
object SpConfig {
    fun string(key: String): String =
        AppContextHolder.appContext.getSharedPreferences("sp_config", Context.MODE_PRIVATE).getString(key, "") ?: ""
}
