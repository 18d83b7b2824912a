package app.error

/** A failed result: the exception it holds (AppHelpers.wrapError). */
class ErrorResult {
    var error: Exception? = null
        private set

    fun set(error: Exception) {
        this.error = error
    }
}
