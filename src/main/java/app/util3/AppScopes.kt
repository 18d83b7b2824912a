package app.util3

import kotlinx.coroutines.CoroutineScope

/**
 * The app's shared background scopes. Both run on the five-thread pool of BackgroundUtils.
 */
object AppScopes {

    val io: CoroutineScope
        get() = BackgroundUtils.ioScope

    /** The scope the log files are written and cleaned on. */
    val logScope: CoroutineScope
        get() = BackgroundUtils.ioScope
}
