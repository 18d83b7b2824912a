package app.values

/**
 * A log line about a value, built only when a logger asks for it; kind picks the wording.
 */
class ValueMessage(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        23 -> "user place result: $value"
        else -> value.toString()
    }
}
