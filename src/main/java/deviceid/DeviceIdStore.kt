/*
 * Holds one lazily built, shared DeviceIdCache and looks ids up by key.
 */
package deviceid

object DeviceIdStore {
    val cache = lazy {
        DeviceIdCache(11, 0)
    }

    fun getId(key: String): String {
        return cache.value[key]
    }
}
