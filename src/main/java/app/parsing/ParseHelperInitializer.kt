package app.parsing

import app.parser3.SiteParser

/** Creates the progress helper of a site parser (kind 0). */
class ParseHelperInitializer(val parser: SiteParser, val kind: Int) : () -> ParseHelper {

    override fun invoke(): ParseHelper = ParseHelper()
}
