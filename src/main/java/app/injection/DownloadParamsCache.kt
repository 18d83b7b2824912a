package app.injection

import java.util.concurrent.ConcurrentHashMap

/**
 * The tracking parameters of each download (master url, parse source, start time, ...), keyed by
 * the resource url being downloaded.
 */
object DownloadParamsCache {
    val paramsByUrl = ConcurrentHashMap<String, Map<String, Any?>>()
}
