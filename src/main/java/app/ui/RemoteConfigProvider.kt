/*
 * Produces one value per call, chosen by id: plain constants, groups of country codes, ad display
 * and full-screen ad configs from the remote config service, cooling maps, or a compiled pattern.
 * Remote values come first. Each remote-backed case falls back to a built-in JSON literal or a
 * shared default when the remote string is empty or the map is empty. Cases that deserialize JSON
 * are wrapped in runCatching, so a malformed config yields null instead of throwing. Nothing is
 * kept between calls except id, so every invocation rebuilds its result.
 */
package app.ui

import adconfig.AdConfigs
import adconfig.AdCoolingDefaults
import adpolicy.AdPolicy
import com.synerix.android.downloader.scaffold.common.advert.config.AdCoolingBean
import com.synerix.android.downloader.scaffold.common.advert.config.AdShowBean
import com.synerix.android.downloader.scaffold.common.advert.config.FullScreenAdConfig
import com.synerix.android.downloader.scaffold.common.advert.config.H5FloatingAdConfig
import com.bumptech.glide.e_2
import app.json.JsonHelper as JsonUtils
import ads.cooling.FeatureGates
import org.json.JSONObject
import app.services2.ServiceLocator as RemoteConfigAccess
import app.services2.ServiceLocator
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern

/**
 * id is fixed at construction, so a given instance always takes the same branch of invoke and
 * yields the same kind of value.
 */
class RemoteConfigProvider(val id: Int) : () -> Any? {

    /**
     * The return type is Any?, so each caller must cast the result to the type its id produces; a
     * wrong cast fails at the caller, not here.
     */
    override fun invoke(): Any? {
        when (id) {
            2 -> return null
            // A fresh latch with count 1 is created on every call, so two invocations never share
            // the same latch.
            4 -> return CountDownLatch(1)
            6 -> return "login failed"
            7 -> {
                AdConfigs.showConfigJson
                RemoteConfigAccess
                var config: Any? = null
                // The remote string is read before any fallback. Its length is checked directly,
                // so only an empty string, not a null, leads to the built-in defaults below.
                val remote = ServiceLocator.remoteConfig().advertShowConfig()
                if (remote.length > 0) {
                    config = remote
                }
                // Without a remote value the fallback is chosen by policy in this order. Fully
                // disabled turns every placement off. Limited ads keep only InterstitialDownload
                // and RewardAd on. Otherwise the full default set applies.
                if (config == null) {
                    config = if (AdPolicy.isAdsFullyDisabled()) {
                        "{\n    \"isUseBannerHome\": false,\n    \"isUseBannerExit\": false,\n    \"isUseBannerFamilyAd\": false,\n    \"isUseBannerDownload\": false,\n    \"isUseBannerSetting\": false,\n    \"isUseBannerBannerPlayer\": false,\n    \"isUseParsing\": false,\n    \"isUseParseResult\": false,\n    \"isUseNativeHome\": false,\n    \"isUseNativeExit\": false,\n    \"isUseNativePlayer\": false,\n    \"isUseNativeHistory\": false,\n    \"isUseInterstitialDownload\": false,\n    \"isUseInterstitialHistory\": false,\n    \"isUseInterstitialBack\": false,\n    \"isUseRewardAd\": false,\n    \"isUseOpenAd\": false,\n    \"isUseOpenInterstitialAd\": false,\n    \"isUseNativeIntHistoryBack\": false,\n    \"isUseColdStartExtra\": false\n}"
                    } else if (AdPolicy.isLimitedAds()) {
                        "{\n    \"isUseBannerHome\": false,\n    \"isUseBannerExit\": false,\n    \"isUseBannerFamilyAd\": false,\n    \"isUseBannerDownload\": false,\n    \"isUseBannerSetting\": false,\n    \"isUseBannerBannerPlayer\": false,\n    \"isUseParsing\": false,\n    \"isUseParseResult\": false,\n    \"isUseNativeHome\": false,\n    \"isUseNativeExit\": false,\n    \"isUseNativePlayer\": false,\n    \"isUseNativeHistory\": false,\n    \"isUseInterstitialDownload\": true,\n    \"isUseInterstitialHistory\": false,\n    \"isUseInterstitialBack\": false,\n    \"isUseRewardAd\": true,\n    \"isUseOpenAd\": false,\n    \"isUseOpenInterstitialAd\": false,\n    \"isUseNativeIntHistoryBack\": false,\n    \"isUseColdStartExtra\": false\n}"
                    } else {
                        "{\n    \"isUseBannerHome\": true,\n    \"isUseBannerExit\": true,\n    \"isUseBannerFamilyAd\": true,\n    \"isUseBannerDownload\": false,\n    \"isUseBannerSetting\": false,\n    \"isUseBannerBannerPlayer\": false,\n    \"isUseParsing\": true,\n    \"isUseParseResult\": true,\n    \"isUseNativeHome\": true,\n    \"isUseNativeExit\": true,\n    \"isUseNativePlayer\": false,\n    \"isUseNativeHistory\": false,\n    \"isUseInterstitialDownload\": true,\n    \"isUseInterstitialHistory\": false,\n    \"isUseInterstitialBack\": false,\n    \"isUseRewardAd\": true,\n    \"isUseOpenAd\": true,\n    \"isUseOpenInterstitialAd\": true,\n    \"isUseNativeIntHistoryBack\": false,\n    \"isUseColdStartExtra\": true\n}"
                    }
                }
                // The result is the raw JSON string, not parsed; case 20 reads the same isUse
                // field names from AdConfigs.showConfigJson.
                return config
            }
            // Cases 8 to 11 and 22 each deserialize one remote string into a config class. An
            // empty or malformed string, or a null result failing the non-null cast, makes
            // runCatching return null.
            8 -> return runCatching {
                AdConfigs.showConfigJson
                RemoteConfigAccess
                JsonUtils.fromJson(
                    ServiceLocator.remoteConfig().appBackFamilyAdConfig(),
                    FullScreenAdConfig::class.java
                ) as FullScreenAdConfig
            }.getOrNull()
            9 -> return runCatching {
                AdConfigs.showConfigJson
                RemoteConfigAccess
                JsonUtils.fromJson(
                    ServiceLocator.remoteConfig().historyBackNativeIntAdConfig(),
                    FullScreenAdConfig::class.java
                ) as FullScreenAdConfig
            }.getOrNull()
            10 -> return runCatching {
                AdConfigs.showConfigJson
                RemoteConfigAccess
                JsonUtils.fromJson(
                    ServiceLocator.remoteConfig().batchBackNativeIntAdConfig(),
                    FullScreenAdConfig::class.java
                ) as FullScreenAdConfig
            }.getOrNull()
            11 -> return runCatching {
                AdConfigs.showConfigJson
                RemoteConfigAccess
                JsonUtils.fromJson(
                    ServiceLocator.remoteConfig().h5FloatingAdConfig(),
                    H5FloatingAdConfig::class.java
                ) as H5FloatingAdConfig
            }.getOrNull()
            // Cases 12 to 19 return fixed groups of country codes. Some codes, such as PE, appear
            // in several groups, so one region can match more than one of them.
            12 -> return e_2.N(arrayOf("IR", "KP", "RU", "SY", "CU", "CN"))
            13 -> return e_2.N(arrayOf("US", "DE", "PE", "TH", "TW", "GB", "TR", "CA", "KR", "JP"))
            14 -> return e_2.N(arrayOf("MX", "ID", "BR", "IN", "PE", "PK"))
            15 -> return e_2.N(arrayOf("NG", "BD"))
            16 -> return e_2.N(arrayOf("PK", "CZ"))
            17 -> return e_2.N(arrayOf("KR", "SA", "TR", "YE"))
            18 -> return e_2.N(
                arrayOf(
                    "GB", "DE", "CA", "TW", "HK", "IN", "FR", "SG", "ES", "AR",
                    "IT", "PE", "KW", "CL", "AT", "CH", "EC", "IR", "TZ", "VE", "BD", "AZ", "UZ", "SO", "RU"
                )
            )
            19 -> return e_2.N(
                arrayOf(
                    "US", "JP", "KR", "SA", "MX", "BR", "ID", "ZA", "TH", "MY",
                    "AU", "CO", "PE"
                )
            )
            20 -> return runCatching {
                // If showConfigJson.value is not a String or is not valid JSON, the exception is
                // caught and the whole case returns null.
                val json = JSONObject(AdConfigs.showConfigJson.value as String)
                // The twenty placements follow the same order as the keys in the fallback JSON of
                // case 7.
                val beans = e_2.N(
                    arrayOf(
                        AdShowBean("BannerHome"),
                        AdShowBean("BannerExit"),
                        AdShowBean("BannerFamilyAd"),
                        AdShowBean("BannerDownload"),
                        AdShowBean("BannerSetting"),
                        AdShowBean("BannerPlayer"),
                        AdShowBean("Parsing"),
                        AdShowBean("ParseResult"),
                        AdShowBean("NativeHome"),
                        AdShowBean("NativeExit"),
                        AdShowBean("NativePlayer"),
                        AdShowBean("NativeHistory"),
                        AdShowBean("InterstitialDownload"),
                        AdShowBean("InterstitialHistory"),
                        AdShowBean("InterstitialBack"),
                        AdShowBean("RewardAd"),
                        AdShowBean("OpenAd"),
                        AdShowBean("OpenInterstitialAd"),
                        AdShowBean("NativeIntHistoryBack"),
                        AdShowBean("ColdStartExtra")
                    )
                )
                @Suppress("UNCHECKED_CAST")
                for (bean in beans as List<AdShowBean>) {
                    // The key is "isUse" plus the placement, e.g. BannerHome reads
                    // "isUseBannerHome"; BannerPlayer reads "isUseBannerBannerPlayer". optBoolean
                    // returns false for a missing key, so an absent placement is not shown.
                    bean.isShow = json.optBoolean(
                        "isUse" + if (bean.placement == "BannerPlayer") "BannerBannerPlayer" else bean.placement
                    )
                }
                // Each bean's isShow is now set. For example, the default fallback of case 7 gives
                // BannerHome true and BannerDownload false.
                beans
            }.getOrNull() as List<*>?
            21 -> return runCatching {
                // config is assigned on exactly one of the two branches below and then
                // deserialized once.
                val config: String
                // Ad-free users and restricted regions get a config that turns open ads off.
                if (!AdConfigs.isPremium() &&
                    !FeatureGates.isFbdEligible() &&
                    !AdConfigs.isRewardedAdFree() &&
                    !AdConfigs.isAdFreePeriod() &&
                    !AdConfigs.isAdFreeDevice() &&
                    !AdPolicy.isLimitedAds()
                ) {
                    // Built-in open ad config, used when the remote appOpenAdConfigV2 string is
                    // empty.
                    var openAdConfig = "{\"dailyTimes\":1,\"interval\":1,\"timeoutSeconds\":12}"
                    RemoteConfigAccess
                    val remote = ServiceLocator.remoteConfig().appOpenAdConfigV2()
                    if (remote.length > 0) {
                        openAdConfig = remote
                    }
                    config = openAdConfig
                } else {
                    // When any gate is active, dailyTimes is 0, isRemoveAds is true, and the
                    // remote config is never read.
                    config = "{\"dailyTimes\":0,\"interval\":1,\"timeoutSeconds\":12,\"isRemoveAds\":true}"
                }
                // A malformed remote string makes this throw, which runCatching turns into a null
                // result.
                JsonUtils.fromJson(config, FullScreenAdConfig::class.java) as FullScreenAdConfig
            }.getOrNull()
            22 -> return runCatching {
                AdConfigs.showConfigJson
                RemoteConfigAccess
                JsonUtils.fromJson(
                    ServiceLocator.remoteConfig().appOpenFamilyAdConfig(),
                    FullScreenAdConfig::class.java
                ) as FullScreenAdConfig
            }.getOrNull()
            // Built-in cooling values for three placements; the constructor arguments are passed
            // as they stand.
            23 -> return mapOf(
                "InterstitialDownload" to AdCoolingBean(0, 0, 0, 30L),
                "InterstitialBack" to AdCoolingBean(0, 0, 0, 30L),
                "OpenAd" to AdCoolingBean(0, 0, 0, 0L)
            )
            24 -> {
                RemoteConfigAccess
                // A non-empty remote map wins; a null or empty map falls through to the shared
                // default.
                val map: Map<String, AdCoolingBean>? = ServiceLocator.remoteConfig().adCoolingConfigMap()
                if (map != null && !map.isEmpty()) {
                    return map
                }
                // This default comes from AdCoolingDefaults, not from the map built in case 23.
                return AdCoolingDefaults.coolingMap.value as Map<*, *>
            }
            // Cases 25 and 26 each return a new, empty, mutable map on every call.
            25 -> return HashMap<Any?, Any?>()
            26 -> return HashMap<Any?, Any?>()
            // Returns a fixed message. Any id without its own branch, such as 1, 3, 5 or 27,
            // reaches the else branch, which compiles a pattern whose one group captures the
            // digits; for example, "ad_free_30day" gives "30".
            28 -> return "fetchAndActivate isSuccessful"
            else -> return Pattern.compile("ad_free_(\\d+)day")
        }
    }
}
