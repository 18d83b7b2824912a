package upstream

import fetch.ContextHttpFactory

/**
 * Where the media cache reads from on a miss: an HTTP source described by [config].
 */
interface UpstreamStrategy {
    val config: ContextHttpFactory
}
