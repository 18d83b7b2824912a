package app.http

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import android.content.Context
import android.os.Bundle
import androidx.media3.datasource.HttpDataSource
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.scaffold.common.exception.ParseFailedException
import com.synerix.android.ump.base.exception.BaseParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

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

    /**
     * The server could not be reached: a refused connection, an unknown host, a timeout or a failed
     * TLS handshake anywhere in the cause chain (the failures the parse reports count as network).
     */
    @JvmStatic
    fun isNetworkError(e: Throwable?): Boolean = causes(e).any {
        it is ConnectException || it is UnknownHostException || it is SocketTimeoutException ||
            it is SSLHandshakeException
    }

    /** The post is shown only to a signed-in user (parse code 3422, answered with the web login). */
    @JvmStatic
    fun isLoginRequired(e: Throwable?): Boolean = causes(e).any {
        (it as? BaseParseException)?.code == 3422 || (it as? ParseFailedException)?.code == 3422
    }

    /** The server answered with a 5xx status. */
    @JvmStatic
    fun isServerError(e: Throwable?): Boolean = causes(e).any {
        it is HttpDataSource.InvalidResponseCodeException && it.responseCode in 500..599
    }

    private fun causes(e: Throwable?): Sequence<Throwable> = generateSequence(e) { it.cause }.take(8)
}
