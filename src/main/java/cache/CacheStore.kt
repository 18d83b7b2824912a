package cache

/**
 * A cache of the given size, built by ProviderFactory kind 3.
 */
class CacheStore(val size: Int)
