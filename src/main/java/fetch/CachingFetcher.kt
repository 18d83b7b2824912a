package fetch

import upstream.UpstreamStrategy

/**
 * The media cache's upstream: plain HTTP through the shared client.
 */
class CachingFetcher(override val config: ContextHttpFactory) : UpstreamStrategy
