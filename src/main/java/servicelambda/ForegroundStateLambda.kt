package servicelambda

/** The download service's log message of whether it may go to the foreground. */
class ForegroundStateLambda(val shouldForeground: Boolean) : () -> Any {
    override fun invoke(): Any = "shouldForeground: $shouldForeground"
}
