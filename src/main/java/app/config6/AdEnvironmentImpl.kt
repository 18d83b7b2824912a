package app.config6

import ads.cooling.AdEnvironment
import app.ads.network.AdNetwork
import app.services2.ServiceLocator

/**
 * The app's ad environment. The platform comes from the remote "adPlatform" value; an empty value
 * falls back to Admob (as ConfigHolder.config does).
 */
class AdEnvironmentImpl : AdEnvironment {
    override val adPlatform: String
        get() = ServiceLocator.getRemoteConfig().adPlatform().takeIf { it.isNotEmpty() } ?: AdNetwork.Admob.name
}
