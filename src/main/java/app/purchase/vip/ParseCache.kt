package app.purchase.vip

import java.util.concurrent.ConcurrentHashMap

/** The parse module's in-memory cache of results, by key. */
class ParseCache {
    private val entries = ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = entries[key]

    fun put(key: String, value: Any) {
        entries[key] = value
    }
}
