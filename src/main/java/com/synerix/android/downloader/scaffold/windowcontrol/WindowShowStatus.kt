/*
 * Tracks, per window type, attempts to show a window, actual shows, user closes and a skip
 * countdown. init stores the config and resets the counters scoped to a day or process lifetime.
 * After that, each attempt ends in onBlock when suppressed or onShow when shown, and both update
 * the attempt counters. onShow sets blockTime to the config's intervalTimes and each onBlock
 * counts it back down toward zero. refreshTodayData clears the day-scoped fields once the stored
 * times fall on an earlier day. Before init the config is null, so intervalTimes reads as 0.
 */
package com.synerix.android.downloader.scaffold.windowcontrol

import androidx.annotation.Keep
import app.date.isToday
import app.text.formatTime
import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig
import java.text.SimpleDateFormat
import java.util.Date

@Keep
class WindowShowStatus(
    var windowType: String
) {

    private var lastTryShowTime = 0L//最近一次尝试展示的时间,用来区分是否是今天第一次
    var tryShowDays = 0L //尝试展示的天数
    var tryShowTimes = 0//尝试展示次数
    var todayFirstTryShowTime = 0L //今日内第一次尝试展示时间

    var showTimes = 0//总共展示次数
    var showDays = 0L //总共展示的天数
    var lastShowTime = 0L//最近一次展示时间,用来区分是否是今天第一次
    var currentDayTime = 0 //当天展示的次数
    var currentLifecycleTime = 0 //当前生命周期内的展示次数
    var firstShowTime = 0L //第一次展示的时间
    var todayFirstShowTime = 0L //今天该广告还未展示过时不要用这个字段幻想啥的,没展示过就是没展示过,比如说app第一天运行,currentDayTime==0


    var blockTime = 0//内部使用,用x次不展示该广告


    var lastCloseTimeMillis = 0L

    var userCloseTime = 0//用户关闭次数


    private var windowShowConfig: WindowShowConfig? = null


    /**
     * Resets tryShowTimes at every init unless startThreshold.currentDay is set, in which case it
     * resets only when the last attempt was on an earlier date.
     */
    fun init(windowShowConfig: WindowShowConfig?) {
        this.windowShowConfig = windowShowConfig
        // A new SimpleDateFormat per call, in the default time zone; dates compare as yyyy-MM-dd
        // strings.
        val showDayFormat = SimpleDateFormat("yyyy-MM-dd")
        if (formatTime(lastShowTime, showDayFormat) != showDayFormat.format(Date())) {
            currentDayTime = 0
        }
        currentLifecycleTime = 0
        if (windowShowConfig?.clearIntervalInfoOnRestart == true) {
            blockTime = 0
        }
        if (windowShowConfig?.startThreshold?.currentDay == true) {
            val tryDayFormat = SimpleDateFormat("yyyy-MM-dd")
            if (formatTime(lastTryShowTime, tryDayFormat) != tryDayFormat.format(Date())) {
                tryShowTimes = 0
            }
        } else {
            tryShowTimes = 0
        }
    }

    fun onBlock() {
        val tryDayFormat = SimpleDateFormat("yyyy-MM-dd")
        if (formatTime(lastTryShowTime, tryDayFormat) != tryDayFormat.format(Date())) {
            // Adds one day per calendar day with attempts: attempts at 09:00 and 15:00 on one day
            // add 1, because lastTryShowTime is updated below.
            tryShowDays++
        }
        tryShowTimes++
        val today = System.currentTimeMillis()
        if (todayFirstTryShowTime <= 0L) {
            // Kept until refreshTodayData clears it on a later day.
            todayFirstTryShowTime = today
        }
        lastTryShowTime = today
        blockTime--
        if (blockTime < 0) {
            // Clamped so extra blocked attempts never leave it negative.
            blockTime = 0
        }
    }


    fun onShow() {
        val tryDayFormat = SimpleDateFormat("yyyy-MM-dd")
        if (formatTime(lastTryShowTime, tryDayFormat) != tryDayFormat.format(Date())) {
            tryShowDays++
        }
        tryShowTimes++
        val now = System.currentTimeMillis()
        if (todayFirstTryShowTime <= 0L) {
            todayFirstTryShowTime = now
        }
        if (todayFirstShowTime <= 0L) {
            todayFirstShowTime = now
        }
        lastTryShowTime = now

        if (firstShowTime <= 0L) {
            firstShowTime = now
        }
        lastShowTime = now


        // currentDayTime is zero on the first show of a day after init or refreshTodayData reset
        // it, so showDays grows once per day.
        if (currentDayTime == 0) {
            //今天刚开始展示
            showDays++
        }
        showTimes++
        currentDayTime++

        currentLifecycleTime++

        blockTime = windowShowConfig?.intervalTimes ?: 0
    }

    fun onClose() {
        userCloseTime++
        lastCloseTimeMillis = System.currentTimeMillis()
    }


    fun refreshTodayData() {
        if (!isToday(lastShowTime)) {
            //不是同一天,更新部分跟日期有关的字段
            currentDayTime = 0
        }
        // Both first-of-day times are cleared together, keyed on the attempt time, because every
        // show also records an attempt.
        if (!isToday(todayFirstTryShowTime)) {
            todayFirstShowTime = 0L
            todayFirstTryShowTime = 0L
        }
        if (windowShowConfig?.startThreshold?.currentDay == true) {
            if (!isToday(lastTryShowTime)) {
                tryShowTimes = 0
            }
        }
    }

    fun neverShowed(): Boolean {
        // True until the first onShow sets lastShowTime.
        return lastShowTime <= 0L
    }
}
