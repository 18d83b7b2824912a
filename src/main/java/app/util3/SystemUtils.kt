/*
 * Gathers helpers that work through the app context: the country from the SIM and then from the
 * locale, installed-package checks, opening links, web pages and store pages, color parsing with a
 * default, and a styled bottom toast. Several helpers catch any Throwable and return a fallback or
 * do nothing, so callers do not see errors.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import app.checks.PackageNameRules
import toast.ToastHelper as Toaster
import app.dimens.DimensUtils
import app.http.AnalyticsReporter
import app.logging.Logger
import actions.ActionRouter
import app.util.CommonUtils
import com.android.now.appcontext.AppContextHolder
import java.util.Locale
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * System and UI helper functions.
 */
object SystemUtils {

    // Country of the SIM, falling back to the system locale
    @JvmStatic
    fun getSimCountry(): String {
        val telephonyManager =
            AppContextHolder.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var simCountry: String? = telephonyManager.simCountryIso
        // With no SIM country, the first system locale is used; for example, en-US gives "US". Any
        // error falls back to the default locale.
        if (TextUtils.isEmpty(simCountry)) {
            val locale: Locale = try {
                LocaleListCompat.wrap(Resources.getSystem().configuration.locales)
                    .get(0)
                    ?: Locale.getDefault()
            } catch (e: Exception) {
                Locale.getDefault()
            }
            simCountry = locale.country
        }
        // The country can still be empty for a language-only locale, so the default locale is
        // tried next, then "UNKNOWN".
        if (TextUtils.isEmpty(simCountry)) {
            simCountry = Locale.getDefault().country
        }
        if (TextUtils.isEmpty(simCountry)) {
            simCountry = "UNKNOWN"
        }
        // Two-letter codes come back uppercase, for example "us" becomes "US".
        return simCountry?.uppercase() ?: "UNKNOWN"
    }

    /**
     * Returns true when the package lookup succeeds. On failure, names not excluded by
     * PackageNameRules get a second lookup through AnalyticsReporter's context and return its
     * enabled flag; otherwise the result is false.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        var state = false
        return try {
            // API 33 and up use the flags overload of getApplicationInfo.
            if (Build.VERSION.SDK_INT >= 33) {
                AppContextHolder.appContext.packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.ApplicationInfoFlags.of(0)
                )
            } else {
                AppContextHolder.appContext.packageManager.getApplicationInfo(packageName, 0)
            }
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            // Excluded names skip the second lookup, so state stays false.
            if (!PackageNameRules.isExcluded(packageName)) {
                val apps = AnalyticsReporter.getContext().packageManager
                try {
                    state = apps
                        .getApplicationInfo(packageName, 0)
                        .enabled
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
            }
            state
        }
    }

    /** The same check under the name the subscription screen's manage action calls. */
    fun isAppInstalled(packageName: String): Boolean = isPackageInstalled(packageName)

    fun logError(error: Exception) {
        Logger.tree.log { "logError: $error" }
    }

    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        // A null or empty url, or a null context, does nothing.
        if (url.isNullOrEmpty() || context == null) {
            return
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Throwable) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e1: Throwable) {
                // When both launches fail, the app_not_found text is shown as a toast; if that
                // resource is missing, the id number itself is shown as text.
                val formatToast = Toaster.DEFAULT
                val error = try {
                    CommonUtils.formatWithArgs(
                        AnalyticsReporter.getContext().getString(R.string.app_not_found),
                        null
                    )
                } catch (e2: Resources.NotFoundException) {
                    e2.printStackTrace()
                    R.string.app_not_found.toString()
                }
                Toaster.show(error, 0)
            }
        }
    }

    @JvmStatic
    fun openWebPage(context: Context, url: String?, title: String = "", animationOn: Boolean = false) {
        // An empty url returns at once, and router errors are only printed.
        if (url.isNullOrEmpty()) return
        try {
            ActionRouter.openSimpleWeb(
                context,
                url,
                title,
                "",
                animationOn
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Spaces are removed before parsing, so "#FF 00 00" parses as "#FF0000". Null, blank or
     * unparsable input returns defaultColor.
     */
    fun parseColorOrDefault(defaultColor: Int, color: String?): Int {
        return try {
            if (color != null && !color.isBlank()) {
                Color.parseColor(color.replace(" ", ""))
            } else {
                defaultColor
            }
        } catch (t: Throwable) {
            defaultColor
        }
    }

    /**
     * Styles the shared toast with the custom background, the text color, bottom gravity and a y
     * offset of 100 dp in pixels, then shows the string for id. The long-duration flag maps to 1
     * and otherwise 0.
     */
    fun showToast(id: Int) {
        val context = AppContextHolder.activityRef?.get() as Activity? ?: AppContextHolder.appContext
        val content = context.getString(id)
        val toastSuper = Toaster.DEFAULT
        toastSuper.backgroundRes = R.drawable.bg_custom_toast
        toastSuper.textColor = ContextCompat.getColor(AnalyticsReporter.getContext(), R.color.toast_text_color)

        val halfScreen = StatusBarUtils.halfScreenHeight
        val height = DimensUtils.dpToPx(100f)
        toastSuper.gravity = Gravity.BOTTOM
        toastSuper.xOffset = 0
        toastSuper.yOffset = height
        val format = CommonUtils.formatSafely(content)
        Toaster.show(format, (if (toastSuper.longDuration) 1 else 0))
    }

    /**
     * Targets the Play Store package when it is installed; if that launch fails, the same url is
     * opened without a package restriction.
     */
    fun openPlayStore(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // Open in the Play Store when it is installed.
            if (isPackageInstalled("com.android.vending")) {
                intent.setPackage("com.android.vending")
            }
            context.startActivity(intent)
        } catch (t: Throwable) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
