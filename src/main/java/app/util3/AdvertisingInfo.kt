package app.util3

import deviceid.DeviceIdStore

/**
 * The device's advertising id ("" when no provider has one), as the web pages get it in place of
 * their {gaid} placeholder.
 */
object AdvertisingInfo {
    val gaid: String
        get() = DeviceIdStore.getId("advert_id")
}
