package adconfig

import app.services2.ServiceLocator

/**
 * The remote switch of all ads: ads are off when the remote config names no ad platform.
 */
object AdSwitch {
    fun isDisabled(): Boolean = ServiceLocator.getRemoteConfig().adPlatform().isBlank()
}
