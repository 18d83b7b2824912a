package events

/**
 * A log line of the web login check, built only when the logger asks for it (kind 7: the cookie
 * state the check read, already redacted by the caller).
 */
class CookieMessageEvent(private val cookies: String?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "checkLogin cookies=$cookies"
}
