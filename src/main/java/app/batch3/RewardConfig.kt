package app.batch3

import adconfig.AdType
import adconfig.AdUnitConfig
import ads.AdConfig
import app.ads3.AdConfigProvider

/** The enabled reward ad unit of the built-in ad unit map (AdConfigProvider 3), or null when none is. */
@Suppress("UNCHECKED_CAST")
fun currentRewardConfig(): AdConfig? {
    val units = AdConfigProvider(3).invoke() as Map<String, AdUnitConfig>
    val reward = units.values.firstOrNull { it.adType == AdType.Reward && it.enabled } ?: return null
    return AdConfig(reward.unitId, null)
}
