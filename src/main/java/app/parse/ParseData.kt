package app.parse

import app.platform.SharePlatform
import app.services2.ServiceLocator

public data class ParseData(
    val site: String,
    val from: String
) {
    companion object {
        fun getSocial(): SharePlatform {
            val appKey = ServiceLocator.getAppRes().appConfig.key
            // Any app key other than the two listed maps to FBD2.
            return when {
                appKey == "xd" -> SharePlatform.XD
                appKey == "ptd" -> SharePlatform.PTD
                else -> SharePlatform.FBD2
            }
        }
    }
}
