package app.darktheme

/**
 * Link matchers of the social app table, one per kind: whether a url belongs to that app's site.
 */
class ThemeFunction(private val kind: Int) : (String) -> Boolean {

    override fun invoke(url: String): Boolean {
        val host = runCatching { java.net.URI(url.trim()).host }.getOrNull()?.lowercase() ?: return false
        return when (kind) {
            15 -> host.isSite("instagram.com") || host.isSite("instagr.am")
            16 -> host.isSite("twitter.com") || host.isSite("x.com")
            17 -> host.isSite("threads.net") || host.isSite("threads.com")
            18 -> host.isSite("pin.it") || host.split('.').contains("pinterest")
            19 -> host.isSite("whatsapp.com") || host.isSite("wa.me")
            20 -> host.isSite("facebook.com") || host.isSite("fb.com") || host.isSite("fb.watch")
            21 -> host.isSite("tiktok.com")
            else -> false
        }
    }

    /** This host is [site] or one of its subdomains. */
    private fun String.isSite(site: String): Boolean = this == site || endsWith(".$site")
}
