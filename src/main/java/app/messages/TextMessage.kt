package app.messages

/**
 * A log line built only when a logger asks for it; kind picks the wording around text.
 */
class TextMessage(private val text: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> "upload user place: app_uid=$text"
        5 -> "user place response: $text"
        else -> text
    }
}
