package app.parse

import app.platform.SocialPlatform
import app.services2.ServiceLocator

public data class ParseData(
    val site: String,
    val from: String
) {
    companion object {
        fun getSocial(): SocialPlatform {
            val appKey = ServiceLocator.getAppRes().appConfig.key
            // Any app key other than the two listed maps to FACEBOOK.
            return when {
                appKey == "xd" -> SocialPlatform.X
                appKey == "ptd" -> SocialPlatform.PINTEREST
                else -> SocialPlatform.FACEBOOK
            }
        }
    }
}
