/*
 * Tells whether a newer app version is available by comparing the version string stored under
 * key_online_version with this build's version name, and exposes that answer to Compose.
 * hasNewerOnlineVersion does one read; rememberNewerOnlineVersion keeps the answer in state and
 * recomputes it on every change to the sp_app_version_control file, so a later store flips the
 * result without the caller asking again.
 */
package app.version

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.ui.common.UiUtils

/**
 * Whether the online version that checkOnlineVersion cached (key_online_version in
 * sp_app_version_control) is newer than this build's version.
 */
fun hasNewerOnlineVersion(context: Context): Boolean {
    val online = versionPrefs(context).getString("key_online_version", "")
    if (online.isNullOrEmpty()) return false
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    // Only the part before the first "-" counts, so "2.3.1-beta" is compared as "2.3.1"; a null
    // versionName becomes "".
    val current = (info.versionName ?: "").substringBefore("-")
    return UiUtils.compareVersions(online, current) > 0
}

/** [hasNewerOnlineVersion], read again whenever the check stores a new online version. */
@Composable
fun rememberNewerOnlineVersion(): Boolean {
    val context = LocalContext.current
    var hasUpdate by remember { mutableStateOf(hasNewerOnlineVersion(context)) }
    DisposableEffect(context) {
        val prefs = versionPrefs(context)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            hasUpdate = hasNewerOnlineVersion(context)
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        onDispose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    return hasUpdate
}

private fun versionPrefs(context: Context): SharedPreferences =
    context.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE)
