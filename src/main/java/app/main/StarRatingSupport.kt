package app.main

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.logging.WindowReporter
import app.windowcontrol.WindowShowController
import com.synerix.android.downloader.scaffold.windowcontrol.WindowShowStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Set in the app's data store once the five-star rating dialog was closed (starRatingPrompt). */
val STAR_ALREADY_SHOW_FIVE = booleanPreferencesKey("star_already_show_five")

/** The controller's log of window decisions, under the name starRatingPrompt calls. */
fun WindowShowController.getReporter(): WindowReporter = reporter

/** Writes one window event's message (a WindowEventMessage) to the log. */
fun WindowReporter.report(message: () -> Any?) = log(message)

/** Stores a window's show status (as RecordShowAction does after a show). */
fun WindowShowController.saveStatus(status: WindowShowStatus) = manager.save(status)

/** Adds one to the stored download_success_times and returns the new count (IncrementDownloadSuccessCoroutine). */
@Suppress("UNCHECKED_CAST")
suspend fun incrementDownloadSuccessCoroutine(): Int = coroutineScope {
    (IncrementDownloadSuccessCoroutine(2, null) as suspend CoroutineScope.() -> Any?).invoke(this) as Int
}

/**
 * The rate dialog's close (DismissRateDialogAction 0) launches this: starRatingPrompt records the
 * close of the five-star dialog.
 */
class StarRatingPrompt(arity: Int, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (::starRatingPrompt as (Continuation<Unit>) -> Any?).invoke(continuation)
}
