/*
 * Holds the secret key, app name and version name; UserPlaceApi sends the name and version as
 * request headers.
 */
package app.tracking

data class AppConfig(
    val secretKey: String,
    val appName: String,
    val appVersionName: String
) {
    override fun toString(): String =
        "Config(secretKey=$secretKey, appName=$appName, appVersionName=$appVersionName)"
}
