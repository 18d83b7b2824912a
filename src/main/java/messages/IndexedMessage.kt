package messages

/**
 * A log line about one numbered event, built only when the logger asks for it; kind selects the
 * message (4: the web login page finished loading for the index-th time).
 */
class IndexedMessage(private val index: Int, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> "onPageFinished: $index"
        else -> "event $index"
    }
}
