package app.text

private val webUrl = Regex("""https?://[^\s"'<>]+""", RegexOption.IGNORE_CASE)

/**
 * The first web address in this text (shared text often wraps the link in other words), or null
 * when it holds none.
 */
fun String.normalizeUrl(): String? = webUrl.find(this)?.value?.trimEnd('.', ',', ')', '!', '?')
