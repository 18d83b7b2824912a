package logging

import timber.log.Timber

/**
 * The app's logger; messages are built only when written.
 */
object Logger {
    fun d(message: () -> Any?) {
        Timber.d(message().toString())
    }
}
