package app.spider

import timber.log.Timber

/**
 * The parse module's error handlers, one class for all of them (kind picks the body).
 * 19: logs the error of a parse.
 */
class ParseErrorHandler(val kind: Int) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Timber.tag("Parse").e(error, "parse error (%d)", kind)
    }
}
