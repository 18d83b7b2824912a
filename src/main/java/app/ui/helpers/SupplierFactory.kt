/*
 * Builds one value per `kind`: log prefixes, fresh collections, URL patterns, a shared-preferences
 * handle, an image loader, an analytics setup, and bucket tables that map a threshold to a label.
 * Nothing is cached on the instance, so each `invoke` builds or fetches its value again. Kinds 5
 * to 27 have their own cases. Every other kind, including any below 5, falls to the default case,
 * which reads the device's `android_id`.
 */
package app.ui.helpers

import android.os.Build
import android.provider.Settings
import app.ads.network.AdNetwork
import app.analytics.PlayerAnalyticsTracker
import app.analytics3.Analytics
import app.analytics3.StartupTimes
import app.http.AnalyticsReporter
import app.network.HttpClients
import app.services2.ServiceLocator
import app.util3.AppInfo
import app.util3.LocalePrefs
import app.util3.TaggedLogger
import coil3.ImageLoader
import coil3.gif.GifDecoder
import coil3.gif.AnimatedImageDecoder as ImageDecoderDecoder
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import com.android.now.appcontext.AppContextHolder
import deviceid.DeviceIdStore
import org.json.JSONArray
import java.util.Collections
import java.util.HashSet
import java.util.LinkedList
import java.util.regex.Pattern

class SupplierFactory(
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            // Uses the remote-config platform name when it is non-empty, otherwise the enum name
            // of AdNetwork.Admob.
            5 -> AdNetwork.Admob.let {
                ServiceLocator.remoteConfig().adPlatform().takeIf { str -> str.isNotEmpty() }
                    ?: it.name
            }
            6 -> "clear: "
            7 -> "dataGetObserver: "
            8 -> PlayerAnalyticsTracker(1)
            9 -> HashSet<String>()
            10 -> "recordStart: firstLaunchTime=${StartupTimes.getUserFirstStartupTime()}, startTimes=${StartupTimes.getStartUpCount()}"
            11 -> {
                LinkedList<Long>().also {
                    // A missing or malformed START_RECORD_LIST is swallowed, leaving the list
                    // empty. If a failure comes mid-parse, the elements already added stay.
                    // `optLong` turns non-numeric entries into 0.
                    runCatching {
                        val arrayStr = LocalePrefs.getString("START_RECORD_LIST")
                        val array = JSONArray(arrayStr)
                        repeat(array.length()) { index ->
                            it += array.optLong(index)
                        }
                    }
                }
            }
            // Returns null when no analytics factory is set or it returns null. Otherwise the
            // device-store id becomes the user id, and `user_id` is stored paired with the current
            // time in milliseconds.
            12 -> Analytics.firebaseAnalytics?.invoke()?.also { pairs ->
                val userId = DeviceIdStore.getId("app_custom_user_id")
                pairs.userId = userId
                pairs.userProperties["user_id"] = userId to System.currentTimeMillis()
            }
            // Byte thresholds: 0 as "<3M", then 3, 6 and 9 MB, 10 to 90 MB, 100 to 900 MB, and 1
            // to 5 GB, 27 pairs in all. For example, 3*3*1024*1024 = 9437184 is labelled ">=9M".
            // The final order comes from the comparator `q_2(19)`.
            13 -> {
                (1..5).map {
                    (it * 1L * 1024 * 1024 * 1024) to ">=${it}G"
                }.let { super0 ->
                    (1..9).map {
                        (it * 100L * 1024 * 1024) to ">=${it * 100}M"
                    } + super0
                }.let { super1 ->
                    (1..9).map {
                        (it * 10L * 1024 * 1024) to ">=${it * 10}M"
                    } + super1
                }.let { super2 ->
                    (1..3).map {
                        (it * 3L * 1024 * 1024) to ">=${it * 3}M"
                    } + super2
                }.let { super3 ->
                    listOf(0L to "<3M") + super3
                }.sortedWith(
                    androidx.recyclerview.widget.q_2(19)
                )
            }
            // Byte thresholds: 0 as "<10K", then 10 to 90 KB, 100 to 900 KB, 1 to 9 MB and 10 to
            // 90 MB, 37 pairs. For example, 5*100*1024 = 512000 is labelled ">=500K".
            14 -> {
                (1..9).map {
                    (it * 10L * 1024 * 1024) to ">=${it * 10}M"
                }.let { super0 ->
                    (1..9).map {
                        (it * 1L * 1024 * 1024) to ">=${it}M"
                    } + super0
                }.let { super1 ->
                    (1..9).map {
                        (it * 100L * 1024) to ">=${it * 100}K"
                    } + super1
                }.let { super2 ->
                    (1..9).map {
                        (it * 10L * 1024) to ">=${it * 10}K"
                    } + super2
                }.let { super3 ->
                    listOf(0L to "<10K") + super3
                }.sortedWith(
                    androidx.recyclerview.widget.q_2(17)
                )
            }
            // Millisecond thresholds: 0 as "<3Min", then 3, 6 and 9 minutes, 10 to 50 minutes, and
            // 1 to 10 hours, 19 pairs. For example, 2*3*60000 = 360000 is labelled ">=6Min".
            15 -> {
                (1..10).map {
                    (it * 3600000L) to ">=${it}Hour"
                }.let { super0 ->
                    (1..5).map {
                        (it * 10 * 60000L) to ">=${it * 10}Min"
                    } + super0
                }.let { super1 ->
                    (1..3).map {
                        (it * 3 * 60000L) to ">=${it * 3}Min"
                    } + super1
                }.let { super2 ->
                    listOf(0L to "<3Min") + super2
                }.sortedWith(
                    androidx.recyclerview.widget.q_2(18)
                )
            }
            // The five event names sit in a synchronized wrapper, so every single access locks on
            // the set. Iteration still needs the caller to hold that lock.
            16 -> Collections.synchronizedSet(
                mutableSetOf(
                    "first_open",
                    "user_second_open",
                    "go_view_splash",
                    "vip_subscribe_succeed",
                    "ad_value"
                )
            )
            17 -> {
                val context = AppContextHolder.appContext

                ImageLoader.Builder(context).apply {
                    components {
                        add(b8.f0_2())
                        // Pictures come over the app's shared client, so they follow its server setting.
                        add(OkHttpNetworkFetcherFactory(callFactory = { HttpClients.okHttpClient }))

                        // Animated images use the platform ImageDecoder path from API 28, and
                        // GifDecoder on older devices.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }
                    // Cached images are served whatever the HTTP cache headers say: Coil 3's default
                    // CacheStrategy (Coil 2's respectCacheHeaders(false)).
                }.build()
            }


            18 -> "fetchOnlineVersion:: start..."
            19 -> Pattern.compile("https?://.*instagram\\.com/.*")
            20 -> Pattern.compile("https?://.*facebook\\.com/.*")
            21 -> Pattern.compile("https?://.*fb\\..*/.*")
            // `(s|)` accepts both http and https, and the pattern is anchored at both ends.
            22 -> Pattern.compile("^http(s|)://.*tiktok\\.com.*/.*$")
            23 -> Pattern.compile("https?://.*twitter\\.com/.*")
            24 -> Pattern.compile("https?://.*pin\\.it/.*")
            // Group 1 captures the numeric pin id after `/pin/`, and any subdomain before the host
            // is optional.
            25 -> Pattern.compile("https?://(?:[^/]+\\.)?pinterest\\..*/pin/(\\d+).*")
            // Mode 0 is Context.MODE_PRIVATE.
            26 -> AppContextHolder.appContext.getSharedPreferences("default_sp_table", 0)
            27 -> TaggedLogger("UniqueIdHelper")
            else -> Settings.Secure
                .getString(AnalyticsReporter.appContext().contentResolver, "android_id")
                .let {
                    // A null id, or this one listed value, becomes an empty string. Any other id
                    // is returned unchanged.
                    if ("9774d56d682e549c" == it || it == null) {
                        ""
                    } else {
                        it
                    }
                }
        }
    }
}
