package app.social

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.synerix.android.downloader.scaffold.common.socialapp.AppType

/**
 * Describes one social app, with name, light and dark icons, identifying package names and profile
 * URLs. openProfile gets the in-app and the web profile link, either may be null.
 */
data class SocialAppData(
    @StringRes val nameRes: Int,
    val appType: AppType,
    @DrawableRes val iconRes: Int,
    @DrawableRes val iconResLight: Int,
    @DrawableRes val iconResDark: Int,
    val packageNames: List<String>,
    val homepageSite: String,
    // 应用内主页
    val profileUrl: String,
    // web 版主页
    val webProfileUrl: String,
    val isValidUrl: (String) -> Boolean,
    val openProfile: (Context, String?, String?) -> Any,
)
