package app.social

import app.batch3.AppHelpers
import app.platform.SharePlatform

/** The "social" value the parse and download events carry: the flavour name in lower case. */
object SocialPlatformNames {
    @JvmStatic
    fun toParam(platform: SharePlatform): String = with(AppHelpers) { platform.enumNameToLowerCase() }
}
