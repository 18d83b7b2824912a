package app.main

import timber.log.Timber

/**
 * The main screen's logger: [tag] sets the tag of the next messages, [d] writes a debug message built
 * only when written.
 */
object AppLog {
    @Volatile
    private var tag = "AppLog"

    fun tag(tag: String): AppLog {
        this.tag = tag
        return this
    }

    fun d(message: () -> Any?) {
        Timber.tag(tag).d(message().toString())
    }
}
