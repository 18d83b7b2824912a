package app.flow

import app.log.AnalyticsLogger

/** Built on the main thread once the repository is ready, before a parse picks its url; logs that step. */
class ParseLinkReporter {
    init {
        AnalyticsLogger.tag("downloader-parse")
        AnalyticsLogger.debug { "parse link: repository ready, picking the url" }
    }
}
