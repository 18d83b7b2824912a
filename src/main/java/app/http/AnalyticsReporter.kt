package app.http

import android.app.Application
import android.content.Context
import com.android.now.appcontext.AppContextHolder

/**
 * The static holder that callers name app.http.AnalyticsReporter (several app helpers merged under
 * one name). Only the members that built code calls are here.
 */
object AnalyticsReporter {

    /** The running Application, as AppContextHolder stored it at start-up. */
    @JvmStatic
    fun getApplication(): Application = AppContextHolder.appContext as Application

    /** The application context, as AppContextHolder stored it at start-up. */
    @JvmStatic
    fun getContext(): Context = AppContextHolder.appContext
}
