package app.dispatch

import app.resources.AppResources
import app.services2.ServiceLocator

// The build values that ProviderFactory reads from AppResources.config, taken from the build's
// flavour switches and build config.

/** The app's project name, sent to the API hosts as Synerix-Origin. */
internal val AppResources.Config.origin: String
    get() = ServiceLocator.getAppRes().buildConfig.projectName

/** The folder under the shared Download folder that downloads are saved into. */
internal val AppResources.Config.downloadDirName: String
    get() = outputDir.substringAfterLast('/')

internal val AppResources.Config.gifFormatEnabled: Boolean
    get() = gifSwitchEnabled

internal val AppResources.Config.loginEnabled: Boolean
    get() = ServiceLocator.getAppRes().buildConfig.enableWebLogin

/** The site name shown in the login entry's title. */
internal val AppResources.Config.loginTags: Array<String>
    get() = arrayOf(ServiceLocator.getAppRes().buildConfig.targetAppName)
