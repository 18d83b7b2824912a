package ia

import deviceid.DeviceIdStore

/**
 * The ids kept across launches (app_custom_user_id, advert_id, android_id, ...), as App names
 * them: DeviceIdStore holds them.
 */
object PersistentIds {
    @JvmStatic
    fun get(key: String): String = DeviceIdStore.getId(key)
}
