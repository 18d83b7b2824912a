package adconfig

/**
 * One ad unit of the built-in ad unit maps (AdConfigProvider 3 and 15): its id and ad type, whether
 * it renders as a native layout, whether it is preloaded, and whether it is enabled.
 */
data class AdUnitConfig(
    val unitId: String,
    val adType: AdType,
    val isNative: Boolean,
    val preload: Boolean,
    val enabled: Boolean,
)
