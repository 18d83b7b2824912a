package app.purchase.vip

/** Where the parse client reports its errors. */
class ErrorReporter(val sink: (Throwable) -> Unit) {

    fun report(error: Throwable) {
        sink(error)
    }
}
