/*
 * Decides whether an ad unit may show by applying limits in order: a lifetime cap, then a daily
 * cap, both read from LocalePrefs. It then applies either a count-based cool-down or, when that is
 * not configured, a time-based one, both held in in-memory maps. Units without an AdCoolingBean,
 * and zero or null limits, impose no restriction. The count branch writes shownCounts on every
 * call, so calling isAdAllowed itself advances the counter.
 */
package ads.cooling

import android.os.SystemClock
import app.util3.BackgroundUtils
import app.util3.LocalePrefs
import com.synerix.android.downloader.scaffold.common.advert.config.AdCoolingBean
import java.util.concurrent.TimeUnit

/**
 * 广告冷却策略控制，按广告单元限制展示频率
 * 
 * 功能包括：
 * - 总次数限制
 * - 每日次数限制  
 * - 基于次数的冷却
 * - 基于时间的冷却
 */
abstract class AdCooling {

    /**
     * coolingBeans resolves to the very map held by storeLazy, so entries put into storeLazy are
     * the ones isAdAllowed reads.
     */
    companion object {
        // 广告冷却配置存储
        @JvmField
        val storeLazy: Lazy<MutableMap<String, AdCoolingBean>> = lazy { HashMap() }

        // 按广告单元名索引的冷却配置
        @JvmField
        val coolingBeans: Lazy<Map<String, AdCoolingBean>> = lazy { storeLazy.value }

        // 广告冷却状态管理
        @JvmField
        val lastShownTimes: Lazy<HashMap<String, Long>> = lazy { HashMap() }
        /**
         * Per unit, first is the number of calls counted by isAdAllowed and second is an offset
         * that this class only reads.
         */
        @JvmField
        val shownCounts: Lazy<HashMap<String, Pair<Int, Int>>> = lazy { HashMap() }

        /**
         * 检查指定广告单元是否允许展示
         *
         * @param adUnitName 广告单元名称
         * @return true 如果广告允许展示，false 如果被冷却限制
         */
        @JvmStatic
        fun isAdAllowed(adUnitName: String): Boolean {
            val config = coolingBeans.value[adUnitName] ?: return true
            val totalTimes = config.totalTimes ?: 0
            val dailyTimes = config.dailyTimes ?: 0
            val coolingTimes = config.coolingTimes ?: 0
            val coolingSeconds = config.coolingSeconds ?: 0L
            
            // 检查总次数限制
            if (totalTimes > 0) {
                val totalCount = LocalePrefs.getInt("${adUnitName}_TOTAL_TIMES")
                if (totalCount >= totalTimes) {
                    return false
                }
            }
            
            // 检查每日次数限制
            if (dailyTimes > 0) {
                // Stored as date|count; a value that does not split into exactly two parts is
                // treated as today with a count of 0.
                val dailyData = LocalePrefs.getString("${adUnitName}_DAILY_TIMES").split("|")
                    .takeIf { it.size == 2 }
                    ?.let { Pair(it[0], it[1].toInt()) }
                    ?: Pair(BackgroundUtils.todayDate(), 0)
                
                if (dailyData.first == BackgroundUtils.todayDate() && dailyData.second >= dailyTimes) {
                    return false
                }
            }
            
            // 检查基于次数的冷却（配置后直接给出结果）
            if (coolingTimes > 0) {
                val (shownCount, cooldownTarget) = shownCounts.value.getOrPut(adUnitName) { 0 to 0 }
                val newShownCount = shownCount + 1
                shownCounts.value[adUnitName] = newShownCount to cooldownTarget
                // Allowed on the first call or once the count exceeds the offset by more than
                // coolingTimes; with coolingTimes 2 and offset 0, calls 1, 3 and 4 pass and call 2
                // is blocked.
                return !(newShownCount != 1 && newShownCount - cooldownTarget <= coolingTimes)
            }
            
            // 检查基于时间的冷却
            if (coolingSeconds > 0L) {
                val currentTime = SystemClock.elapsedRealtime()
                // A unit with no recorded time counts from 0, so the difference is the whole
                // elapsed realtime.
                val lastShownTime = lastShownTimes.value.getOrPut(adUnitName) { 0L }
                val timeDiff = TimeUnit.SECONDS.convert(
                    currentTime - lastShownTime, TimeUnit.MILLISECONDS
                )
                if (timeDiff <= coolingSeconds) {
                    return false
                }
            }
            
            return true
        }
    }
}
