package app.util3

import timber.log.Timber

/**
 * A logger that writes every message under one tag. Messages are built lazily, only when a
 * message is written, so callers pass a supplier instead of the text.
 */
class TaggedLogger(val tag: String) {

    /** Whether anything receives the messages: at least one Timber tree is planted. */
    fun isEnabled(): Boolean = Timber.treeCount > 0

    fun logInfo(message: () -> Any?) {
        Timber.tag(tag).i(message().toString())
    }

    fun info(message: () -> Any?) = logInfo(message)

    fun logDebug(message: () -> Any?) {
        Timber.tag(tag).d(message().toString())
    }

    fun debug(message: () -> Any?) = logDebug(message)

    fun d(message: () -> Any?) = logDebug(message)

    fun logMessage(message: () -> Any?) = logDebug(message)

    fun log(message: () -> Any?) = logDebug(message)

    fun submit(message: () -> Any?) = logDebug(message)

    fun logWarning(message: () -> Any?) {
        Timber.tag(tag).w(message().toString())
    }

    fun logError(error: Throwable?, message: () -> Any?) {
        Timber.tag(tag).e(error, message().toString())
    }

    fun error(error: Throwable?, message: () -> Any?) = logError(error, message)

    fun error(message: () -> Any?) = logError(null, message)
}
