package checked

/**
 * Checks, before a future is read, that the exception class AppHelpers.getFutureResult reports
 * failures with can be built by [CheckedExceptions.newWithCause].
 */
class CheckedFutureValidator private constructor() {

    /** Throws IllegalArgumentException unless [exceptionClass] is a buildable checked exception. */
    fun validateClass(exceptionClass: Class<out Exception>) {
        require(CheckedExceptions.isUsable(exceptionClass)) {
            "Futures.getChecked exception type ($exceptionClass) must not be a RuntimeException and must " +
                "have a suitable public constructor"
        }
    }

    companion object {
        @JvmField
        val instance = CheckedFutureValidator()
    }
}
