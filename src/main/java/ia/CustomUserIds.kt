package ia

import deviceid.DeviceIdStore

/**
 * The kept user ids (app_custom_user_id, ...) as the purchase code reads them: DeviceIdStore holds
 * them, and removing a key from its cache makes the next read load it again.
 */
object CustomUserIds {
    @JvmStatic
    fun get(key: String): String = DeviceIdStore.getId(key)

    val cache get() = DeviceIdStore.cache
}
