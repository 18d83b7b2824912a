/*
 * Returns one value chosen by caseIndex, which is fixed at construction, so each instance acts as
 * a no-argument provider for a single kind of object. Nothing is cached here: a case that
 * constructs an object builds a new one on every invoke. Some cases only touch a field so that its
 * holder class is initialized, then return a constant flag. Any index outside 0..28, negatives
 * included, falls through to the else branch.
 */
package app.startup2

import android.content.pm.PackageManager
import app.http.AnalyticsReporter
import app.util3.SystemUtils
import am.CoroutineUtils
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import com.google.android.ump.ConsentRequestParameters
import com.tencent.mars.xlog.Log
import deviceid.DeviceIdCache

public class ProviderFactory(val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> return w3.f_2(0)
            1 -> {
                // touched only so its holder class is initialized first
                k0_2.a
                return true
            }
            2 -> return d1_2()
            3 -> return k2_2.a
            4 -> return AppTypography()
            5 -> return DeviceIdCache(100, 1)
            6 -> {
                // The thread name and system info are read on every call, so the text names
                // whichever thread invokes the provider.
                val threadName = Thread.currentThread().name
                return "Start upload log on Thread:${threadName}, getSysInfo=\n${Log.getSysInfo()}"
            }
            7 -> return " file failed"

            8 -> return ix.e0_2.b
            9 -> return ix.x_2.b
            10 -> return ix.u_2.b
            11 -> return ix.b0_2.b
            12 -> return ix.g_2.b

            13 -> return com.bumptech.glide.e_2.N(arrayOf<ja.a_2>(ka.a_2(), ka.b_2()))
            14 -> return uw.d_2.a()
            // Builds a new UMP consent request with the tag for under age of consent set to false.
            15 -> return ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            // Mode 0 is Context.MODE_PRIVATE. The file is opened through the com.android.now app
            // context holder.
            16 -> return AppContextHolder.appContext
                .getSharedPreferences("ump_local_setting", 0)

            17 -> {
                // Touching Companion initializes that class before the builder call. The context
                // comes from the com.synerix holder, and each invoke builds another database
                // instance named post_download.
                PostDownloadDatabase.Companion
                val appContext = com.synerix.android.appcontext.AppContextHolder.appContext
                val builder = androidx.room.g0_2.a(
                    appContext,
                    PostDownloadDatabase::class.java,
                    "post_download"
                )
                builder.i = true
                val build = builder.b()
                return build
            }
            18 -> return 5
            19 -> return k0.b0_2(0)

            // Looks up the package info twice, once for the name and once for the code. A blank
            // package name or a NameNotFoundException yields "" and -1, giving "--1", while
            // version 2.1 with code 7 gives "2.1-7".
            20 -> return run {
                val packageInfo = try {
                    val pName = AnalyticsReporter.getContext().packageName
                    if (CoroutineUtils.isBlank(pName)) "" else AnalyticsReporter.getContext().packageManager.getPackageInfo(pName, 0).let { info -> if (info != null) info.versionName else "" }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }
                val versionName = packageInfo
                val versionCode = try {
                    val pName = AnalyticsReporter.getContext().packageName
                    if (CoroutineUtils.isBlank(pName)) -1 else AnalyticsReporter.getContext().packageManager.getPackageInfo(pName, 0)?.versionCode ?: -1
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    -1
                }
                "$versionName-$versionCode"
            }

            21 -> return SystemUtils.getSimCountry()

            22 -> return 3
            23 -> {
                // touched only so its holder class is initialized first
                l1.b_2.a
                return l1.f0_2.a
            }
            24 -> return l1.z_2.f(-1, 0L, 0L)
            25 -> {
                // touched only so its holder class is initialized first
                l1.z_2.a
                return true
            }
            26 -> {
                // touched only so its holder class is initialized first
                l1.v0_2.a
                return true
            }
            27 -> return w3.f_2(48)
            28 -> {
                // touched only so its holder class is initialized first
                l1.w0_2.a
                return false
            }
            else -> return l1.g2_2.a
        }
    }
}
