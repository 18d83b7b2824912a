package deviceid

object DeviceIdStore {
    /**
     * Built on first use. It holds up to 11 ids, resolved by mode 0.
     */
    private val cache by lazy {
        DeviceIdCache(11, 0)
    }

    fun getId(key: String): String {
        return cache[key]
    }
}
