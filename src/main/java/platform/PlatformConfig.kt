/*
 * Bundles the string and drawable resources that describe the served platform and offers one
 * preset, X, to composables through LocalPlatformConfig.
 */
package platform

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.staticCompositionLocalOf
import lanrimex.twitter.videoindir.savegif.twdown.R

/** The platform the downloader serves: its app name, share label and guide images. */
data class PlatformConfig(val appInfo: AppInfo, val guideImages: GuideImages, val names: Names) {
    data class AppInfo(@StringRes val nameRes: Int, @StringRes val shareLabelRes: Int)

    data class GuideImages(@DrawableRes val firstPage: Int, @DrawableRes val fourthPage: Int, @DrawableRes val fifthPage: Int)

    data class Names(val appName: String)

    companion object {
        /**
         * The only preset; its name and resources all refer to X.
         */
        val X = PlatformConfig(
            AppInfo(R.string.social_app_x, R.string.guide_share_label),
            GuideImages(R.drawable.guide_copy_link, R.drawable.guide_share, R.drawable.guide_auto_download),
            Names("X")
        )
    }
}

/**
 * A static local: composables read X unless a provider supplies another config, and changing a
 * provided value recomposes everything below that provider.
 */
val LocalPlatformConfig = staticCompositionLocalOf { PlatformConfig.X }
