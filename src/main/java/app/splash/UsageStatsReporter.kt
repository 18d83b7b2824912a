/*
 * Reports install and engagement analytics in one pass. It sends events listing installed packages
 * from three sets: the primary group, the secondary entries whose key prefix matches the
 * configured app type, and all secondary entries. It then derives install days, active days and
 * consecutive active days from date-stamped preferences, writes the updated values back and
 * reports each as a user property and an event. The active and consecutive counts change at most
 * once per date, while a VIP user's saved ad counter rises on every call.
 */
package app.splash

import androidx.core.os.bundleOf
import app.billing2.VipBillingManager
import app.filter.PlatformFilter
import app.filter.PrefsHelper
import app.http.AnalyticsReporter
import app.install.InstalledPackageFilter
import app.services2.ServiceLocator
import app.util3.LocalePrefs
import com.synerix.android.appcontext.AppContextHolder

object UsageStatsReporter {
    suspend fun reportUsageStats() {
        val allApps = InstalledPackageFilter.secondary

        // Only xd and ptd map to their own filters; every other configured type falls back to FBD.
        val appType = when (ServiceLocator.getAppRes().appConfig.appType) {
            "xd" -> PlatformFilter.XD
            "ptd" -> PlatformFilter.PTD
            else -> PlatformFilter.FBD
        }

        InstalledPackageFilter.filterInstalled(InstalledPackageFilter.primary)
            .takeIf { it.isNotEmpty() }
            ?.let {
                // The sink is nullable; when it is unset no event is sent, and an empty result
                // also skips the event.
                AnalyticsReporter.sink?.invoke(
                    AppContextHolder.appContext,
                    "family_apps_installed",
                    bundleOf("data" to it.joinToString(","))
                )
            }

        // Competitor apps are the keys whose prefix matches the current app type
        InstalledPackageFilter.filterInstalled(
            allApps.filterKeys {
                when (appType) {
                    PlatformFilter.FBD -> "F"
                    PlatformFilter.XD -> "X"
                    PlatformFilter.TTD -> "T"
                    PlatformFilter.INS -> "I"
                    PlatformFilter.PTD -> "P"
                    PlatformFilter.WAD -> "W"
                    PlatformFilter.ALL -> "A"
                }.let { prefix -> it.startsWith(prefix) }
            }
        ).map { pkg ->
            if (pkg.isNotEmpty()) {
                "C${pkg.substring(1)}"
            } else {
                pkg
            }
        }.takeIf { it.isNotEmpty() }
            ?.let {
                // Names reach this event with their first character replaced by C, so Fabc becomes
                // Cabc; empty names are left unchanged.
                AnalyticsReporter.sink?.invoke(
                    AppContextHolder.appContext,
                    "compete_apps_installed",
                    bundleOf("data" to it.joinToString(","))
                )
            }

        // Unlike the competitor query, this passes the whole secondary set rather than a
        // prefix-filtered subset.
        InstalledPackageFilter.filterInstalled(InstalledPackageFilter.secondary)
            .takeIf { it.isNotEmpty() }
            ?.let {
                AnalyticsReporter.sink?.invoke(
                    AppContextHolder.appContext,
                    "all_apps_installed",
                    bundleOf("data" to it.joinToString(","))
                )
            }

        // user_install_days
        val firstOpenDate = PrefsHelper.getPreference("user_first_open_info")
        // A missing first-open date is saved as today and counts as day 1. Otherwise the count is
        // the whole-day difference plus one: a gap of 172800000 ms gives 172800000 / 86400000 + 1
        // = 3.
        val installDays = if (firstOpenDate.isEmpty()) {
            PrefsHelper.putPreference("user_first_open_info", PrefsHelper.currentDateString())
            1
        } else {
            val today = PrefsHelper.parseDateToMillis(PrefsHelper.currentDateString())
            val first = PrefsHelper.parseDateToMillis(firstOpenDate)
            ((today - first) / 86400000L + 1).toInt()
        }
        // setUserProperty runs whether or not a sink is set, so the property is recorded even when
        // the event is skipped.
        AnalyticsReporter.setUserProperty(
            AppContextHolder.appContext,
            "user_install_days",
            installDays.toString()
        )
        AnalyticsReporter.sink?.invoke(
            AppContextHolder.appContext,
            "user_install_days",
            bundleOf("data" to installDays.toString())
        )

        // user_active_days
        val activeDaysInfo = PrefsHelper.getPreference("user_active_days_info")
        val activeParts = activeDaysInfo.split("|")
        // The value is stored as date|count. Anything that does not split into exactly two parts
        // restarts from today with 0, and a non-numeric count makes toInt throw.
        val (savedDate, savedCount) = if (activeParts.size == 2) {
            activeParts[0] to activeParts[1].toInt()
        } else {
            PrefsHelper.currentDateString() to 0
        }
        // A zero count forces the first increment even on today's date; otherwise the count grows
        // only on a new date, so repeated calls on one day return the saved value.
        val activeCount = if (savedDate != PrefsHelper.currentDateString() || savedCount == 0) {
            val newCount = savedCount + 1
            PrefsHelper.putPreference("user_active_days_info", "${PrefsHelper.currentDateString()}|$newCount")
            newCount
        } else {
            savedCount
        }
        AnalyticsReporter.setUserProperty(
            AppContextHolder.appContext,
            "user_active_days",
            activeCount.toString()
        )
        AnalyticsReporter.sink?.invoke(
            AppContextHolder.appContext,
            "user_active_days",
            bundleOf("data" to activeCount.toString())
        )

        // continuous_active_days
        val continuousDaysInfo = PrefsHelper.getPreference("continuous_active_days_info")
        val continuousParts = continuousDaysInfo.split("|")
        val (lastContinuousDate, savedContinuousCount) = if (continuousParts.size == 2) {
            continuousParts[0] to continuousParts[1].toInt()
        } else {
            PrefsHelper.currentDateString() to 0
        }
        val continuousCount = if (lastContinuousDate != PrefsHelper.currentDateString() || savedContinuousCount == 0) {
            // A gap above 86400000 ms resets the streak to 1, while a gap of exactly one day
            // extends it. On a fresh start the date is today, so the gap is 0 and the count
            // becomes 0 + 1 = 1.
            val newCount = if (PrefsHelper.parseDateToMillis(PrefsHelper.currentDateString()) - PrefsHelper.parseDateToMillis(lastContinuousDate) > 86400000L) {
                1
            } else {
                savedContinuousCount + 1
            }
            PrefsHelper.putPreference("continuous_active_days_info", "${PrefsHelper.currentDateString()}|$newCount")
            newCount
        } else {
            savedContinuousCount
        }
        AnalyticsReporter.setUserProperty(
            AppContextHolder.appContext,
            "continuous_active_days",
            continuousCount.toString()
        )
        AnalyticsReporter.sink?.invoke(
            AppContextHolder.appContext,
            "continuous_active_days",
            bundleOf("data" to continuousCount.toString())
        )

        // For a VIP user the counter is read, incremented and written back on every call; putInt
        // takes the value before the key.
        if (VipBillingManager.instance.isVip()) {
            LocalePrefs.putInt(LocalePrefs.getInt("key_save_ad_times") + 1, "key_save_ad_times")
        }
    }
}
