package app.guide

import app.spider.ParseErrorHandler

/** Hands an error on to the parse error handler (kind 28: the ErrorReporter's sink). */
class ErrorHandlerAdapter(val handler: ParseErrorHandler, val kind: Int) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        handler(error)
    }
}
