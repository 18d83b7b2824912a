/*
 * Builds lazily created values for many parts of the app, and an integer chosen at construction
 * selects which value is built. Each `invoke` builds a new object for that selector: compiled
 * patterns, reflective SQLite method handles, HTML-scraping regexes with their error texts, ad
 * type and ad-unit lists, banner loaders and consent objects. Selectors with no branch give null.
 */
package app.entitlement

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.util.Log
import androidx.media3.ui.compose.ext.core.PlayStateSource
import app.ads.bootstrap.AdManager
import app.ads.bootstrap.AdStateHolder
import app.ads.bootstrap.AdUnits
import app.ads.bootstrap.ConsentManager
import app.config6.ConfigHolder
import com.google.android.gms.common.internal.Preconditions
import com.google.android.ump.ConsentRequestParameters
import com.bumptech.glide.e_2
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.util.regex.Pattern
import jc.j_2
import kotlin.text.Regex as n_2
import sp.x_2
import adconfig.AdType as k_2

internal class LazyValueFactory(private val selector: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (selector) {
            // For example, "premium_30day" matches in full, and group 1 is "30".
            0 -> Pattern.compile("premium_(\\d+)day")
            3 -> true
            // This kind has no value, and asking for it throws.
            4 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            // Finds the non-public `getThreadSession` method and makes it accessible. Any
            // reflection failure gives null instead of throwing.
            5 -> runCatching { 
                SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true } 
            }.getOrNull()
            6 -> runCatching {
                // Takes the method stored in `b7.c_2.d` and looks up a four-argument
                // `beginTransaction` on its return type. The result is null if that method is
                // absent or any step fails.
                val session = (b7.c_2.d as ct.h_2<*>).value as Method?
                session?.returnType?.getDeclaredMethod(
                    "beginTransaction", 
                    Int::class.java, 
                    SQLiteTransactionListener::class.java, 
                    Int::class.java, 
                    CancellationSignal::class.java
                )
            }.getOrNull()
            // Group 1 captures the JSON object inside a script tag of type application/json with a
            // data-sjs attribute, when that object contains "pageItems".
            7 -> n_2("<script\\s+type=\"application/json\"[^>]*data-sjs.*?>\\s*(\\{.*?\"pageItems\":.*?\\})\\s*?</script>")
            // Selectors 8, 11, 12 and 13 give fixed Chinese-language error texts about a missing
            // profile_tabs node or a missing script tag.
            8 -> "extractProfileTabsData 错误: 在 JSON 中未找到 'profile_tabs' 节点或其路径不正确。"
            9 -> "fetchNextPhotoPageData"
            // Same shape as selector 7, but it requires an "all_videos" key.
            10 -> n_2("<script\\s+type=\"application/json\"[^>]*data-sjs.*?>\\s*(\\{.*?\"all_videos\":.*?\\})\\s*?</script>")
            11 -> "错误: 未找到包含 profile_tabs 数据的目标 JSON script 标签。"
            12 -> "错误: 在 JSON 中未找到 'profile_tabs' 节点或其路径不正确。"
            13 -> "extractProfileTabsData 错误: 未找到包含 profile_tabs 数据的目标 JSON script 标签。"
            14 -> {
                AdManager.getAdEnvironment()
                val value = ConfigHolder.adPlatform.value
                // Calls `getAdEnvironment` for its side effect and ignores the result. An empty
                // configured platform name falls back to "Admob".
                value.takeIf { it.isNotEmpty() } ?: "Admob"
            }

            15 -> AdStateHolder()
            16 -> e_2.N(arrayOf(k_2.AppOpen, k_2.Interstitial, k_2.Reward, k_2.Native))
            17 -> HashMap<Any, Any>()
            // Loaders are listed from high to medium to normal, and selectors 19 to 21 list their
            // unit ids in the same order.
            18 -> e_2.N(
                arrayOf(
                    AdUnits.coldStartHighLoader.getValue(), 
                    AdUnits.coldStartMediumLoader.getValue(), 
                    AdUnits.coldStartNormalLoader.getValue()
                )
            )
            19 -> e_2.N(
                arrayOf(
                    AdUnits.getAdUnitIds().coldStartHigh, 
                    AdUnits.getAdUnitIds().coldStartMedium, 
                    AdUnits.getAdUnitIds().coldStartNormal
                )
            )
            20 -> e_2.N(
                arrayOf(
                    AdUnits.getAdUnitIds().appOpenHigh, 
                    AdUnits.getAdUnitIds().appOpenMedium, 
                    AdUnits.getAdUnitIds().appOpenNormal
                )
            )
            21 -> e_2.N(
                arrayOf(
                    AdUnits.getAdUnitIds().interstitialHigh, 
                    AdUnits.getAdUnitIds().interstitialMedium, 
                    AdUnits.getAdUnitIds().interstitialNormal
                )
            )
            // The three MREC loaders differ only in unit id. Each width is `oh.a_2.a` minus twice
            // `zt.h0_2.B(16.0f)`.
            22 -> AdUnits.createLoader(
                AdUnits.getAdUnitIds().mrecBannerHigh, 
                xb.d_2.MREC, 
                oh.a_2.a - (zt.h0_2.B(16.0f) * 2)
            )
            23 -> AdUnits.createLoader(
                AdUnits.getAdUnitIds().mrecBannerMedium, 
                xb.d_2.MREC, 
                oh.a_2.a - (zt.h0_2.B(16.0f) * 2)
            )
            24 -> AdUnits.createLoader(
                AdUnits.getAdUnitIds().mrecBannerNormal, 
                xb.d_2.MREC, 
                oh.a_2.a - (zt.h0_2.B(16.0f) * 2)
            )
            25 -> AdUnits.createLoader(AdUnits.getAdUnitIds().normalBannerId, xb.d_2.Normal, 0)
            // The `a` field is another factory with selector 28, so the consent parameters are
            // built only when that factory runs.
            26 -> j_2().apply {
                f = ep.f_2(15)
                a = LazyValueFactory(28)
            }
            27 -> ConsentManager()
            28 -> ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            // Kinds 1 and 2 (library lazies under obfuscated names no served library declares) and the
            // final branch (Firebase Storage's getInstance internals) are not built.
            else -> null
        }
    }
}
