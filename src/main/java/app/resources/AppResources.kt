package app.resources

import android.content.Context
import android.os.Environment
import app.config4.AppBuildConfig
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The build's own values: the build config, the flavour switches and the flavour key.
 */
class AppResources(
    val buildConfig: AppBuildConfig,
    val config: Config,
    val appConfig: AppConfig,
    /** The storage-permission prompt's texts (MainActivityAction 3 hands them to PermissionHelper). */
    @JvmField val permissionConfig: PermissionConfig
) {
    class PermissionConfig(@JvmField val title: String, @JvmField val message: String)

    /** The policy pages the privacy screen links to (app.privacy.PrivacyLinkAction). */
    class Links(@JvmField val privacyPolicyUrl: String, @JvmField val termsOfUseUrl: String, @JvmField val userAgreementUrl: String)

    /** The build config's policy addresses, as the shared client sends them (on the server setting when set). */
    @JvmField
    val links = Links(
        zj.HttpClientKt.resolve(buildConfig.privacyUrl),
        zj.HttpClientKt.resolve(buildConfig.termsOfUseUrl),
        zj.HttpClientKt.resolve(buildConfig.cookiePolicyUrl),
    )

    /** The app's title as a string resource (the download tip names it). */
    class TitleRes(@JvmField val resId: Int)

    @JvmField
    val titleRes = TitleRes(R.string.app_name)

    /**
     * gifSwitchEnabled lets the user keep GIFs as GIFs; outputDir is the folder, relative to the
     * shared storage root, that downloads are saved into.
     */
    class Config(val gifSwitchEnabled: Boolean, val outputDir: String)

    /** key is the flavour: "xd" (X), "ptd" (Pinterest), any other (Facebook). */
    class AppConfig(val key: String)

    companion object {
        /** This build is the X flavour. */
        const val FLAVOR = "xd"

        fun create(context: Context): AppResources {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            @Suppress("DEPRECATION")
            val versionCode = packageInfo.versionCode
            val appName = context.getString(R.string.app_name)
            val outputDir = Environment.DIRECTORY_DOWNLOADS + "/" + appName.replace(" ", "")
            val buildConfig = AppBuildConfig(
                context.packageName, FLAVOR, packageInfo.versionName ?: "", versionCode, "", "X", appName,
                FLAVOR, "", "com.twitter.android", "", outputDir, "", context.getString(R.string.web_login_url),
                context.getString(R.string.privacy_policy_url),
                context.getString(R.string.terms_of_use_url), context.getString(R.string.user_agreement_url), "",
                true, true, false, true, "", false, true, true, true, false
            )
            val permissionConfig = PermissionConfig(
                context.getString(R.string.text_permission_required), context.getString(R.string.storage_permission_settings_hint)
            )
            return AppResources(buildConfig, Config(true, outputDir), AppConfig(FLAVOR), permissionConfig)
        }
    }
}
