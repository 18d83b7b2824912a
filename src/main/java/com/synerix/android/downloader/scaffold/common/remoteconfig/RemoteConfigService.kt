/*
 * Callers read remote settings by calling these getters on the proxy. Only the annotated key is
 * looked up, not the method name, so a getter may be named apart from its key. The parser and ad
 * settings come back as raw text for the caller, while the map, product and set getters come back
 * already parsed.
 */
package com.synerix.android.downloader.scaffold.common.remoteconfig

import app.util.ConfigKey
import com.synerix.android.downloader.scaffold.common.advert.config.AdCoolingBean
import com.synerix.android.downloader.scaffold.common.purchase.ProductConfig
import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig

/**
 * The app's remote config, read through a java.lang.reflect.Proxy over ConfigProxyHandler: each
 * getter answers from the key its ConfigKey names, by its return type (String, Long/Int, Boolean,
 * Double/Float; other types are parsed from the JSON string, null when blank).
 */
interface RemoteConfigService {
    @ConfigKey("log_collect")
    fun logCollect(): Boolean

    @ConfigKey("use_br_header")
    fun useBrHeader(): Boolean

    @ConfigKey("twd_auth_key")
    fun twdAuthKey(): String

    @ConfigKey("server_parse_timeout")
    fun serverParseTimeout(): Long

    /**
     * This getter returns Long, so the handler reads this key as a number, not as a flag.
     */
    @ConfigKey("enable_server_parse")
    fun enableServerParse(): Long

    /**
     * This getter and the next two return the parser settings as unparsed JSON text.
     */
    @ConfigKey("js_spider_config")
    fun jsSpiderConfig(): String

    @ConfigKey("remote_parse_config")
    fun remoteParseConfig(): String

    @ConfigKey("spider_parser_chain")
    fun spiderParserChain(): String

    @ConfigKey("ad_platform")
    fun adPlatform(): String

    /** Device ids the ad bootstrap registers as AdMob test devices, before its own (a JSON list). */
    @ConfigKey("admob_test_devices")
    fun admobTestDevices(): List<String>?

    @ConfigKey("advert_show_config")
    fun advertShowConfig(): String

    /**
     * The full-screen and native ad configs from here on come back as JSON text, not as parsed
     * objects.
     */
    @ConfigKey("app_open_ad_config_v2")
    fun appOpenAdConfigV2(): String

    @ConfigKey("app_back_family_ad_config")
    fun appBackFamilyAdConfig(): String

    @ConfigKey("app_open_family_ad_config")
    fun appOpenFamilyAdConfig(): String

    @ConfigKey("history_back_native_int_ad_config")
    fun historyBackNativeIntAdConfig(): String

    @ConfigKey("batch_back_native_int_ad_config")
    fun batchBackNativeIntAdConfig(): String

    /**
     * Kept as a string, since H5FloatingAdConfig has no fields to parse into.
     */
    @ConfigKey("h5_floating_ad_config")
    fun h5FloatingAdConfig(): String

    @ConfigKey("startup_page_config")
    fun startupPageConfig(): String

    /**
     * This is a key of its own, apart from the style inside vip_splash_config.
     */
    @ConfigKey("vip_splash_page_style")
    fun vipSplashPageStyle(): String

    @ConfigKey("show_guid_use_dialog")
    fun showGuidUseDialog(): Boolean

    @ConfigKey("need_show_auto_parse")
    fun needShowAutoParse(): Boolean

    /**
     * Null when the key is blank, so callers must handle a missing map.
     */
    @ConfigKey("ad_cooling_config_map")
    fun adCoolingConfigMap(): Map<String, AdCoolingBean>?

    @ConfigKey("window_control_config")
    fun windowControlConfig(): Map<String, WindowShowConfig>?

    @ConfigKey("vip_normal_config")
    fun vipNormalConfig(): ProductConfig.VipNormalConfig?

    @ConfigKey("festival_limit_config")
    fun festivalLimitConfig(): ProductConfig.FestivalLimitConfig?

    @ConfigKey("vip_splash_config")
    fun vipSplashConfig(): ProductConfig.SplashConfig?

    @ConfigKey("purchase_retain_config")
    fun purchaseRetainConfig(): ProductConfig.ProductItem?

    @ConfigKey("realtime_events")
    fun realtimeEvents(): Set<String>?

    @ConfigKey("ad_revenue_threshold")
    fun adRevenueThreshold(): Double

    /**
     * The key keeps the ad_ prefix that the method name drops; lookups go by the key.
     */
    @ConfigKey("ad_daily_value_threshold")
    fun dailyValueThreshold(): Float

    @ConfigKey("storage_scan_config")
    fun storageScanConfig(): String
}
