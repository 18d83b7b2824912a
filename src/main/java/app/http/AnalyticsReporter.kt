package app.http

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import android.content.Context
import android.os.Bundle
import com.android.now.appcontext.AppContextHolder

/**
 * The static holder that callers name app.http.AnalyticsReporter (several app helpers merged under
 * one name). Only the members that built code calls are here.
 */
object AnalyticsReporter {

    /** The running Application, as AppContextHolder stored it at start-up. */
    @JvmStatic
    fun getApplication(): Application = AppContextHolder.appContext as Application

    /**
     * DataStore edit: runs the compiled edit lambda (a suspend (MutablePreferences) -> Unit such as
     * ReportUidAction) in one transaction of store and returns the preferences it wrote.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(store: DataStore<Preferences>, action: Function2<Any?, Any?, Any?>): Preferences {
        return store.edit(action as suspend (MutablePreferences) -> Unit)
    }

    /** The application context, as AppContextHolder stored it at start-up. */
    @JvmStatic
    fun getContext(): Context = AppContextHolder.appContext

    /** The running Application under the name the home navigation and the download tip call. */
    @JvmStatic
    fun getAppContext(): Application = getApplication()

    /** The same application context under the name the unique-id suppliers call. */
    @JvmStatic
    fun appContext(): Context = AppContextHolder.appContext

    /** The event sink App plugs in (AppReporter.eventListener); null drops the event. */
    var eventCallback: ((Context, String, Bundle?) -> Unit)?
        get() = AppReporter.eventListener
        set(value) {
            AppReporter.eventListener = value
        }

    val sink: ((Context, String, Bundle?) -> Unit)?
        get() = AppReporter.eventListener
}
