/*
 * Decides whether a pop-up window of a given type may be shown, by loading that type's stored show
 * status and running it through a chain of rules read from the matching entry in configs. Callers
 * fill configs and currentUserId first. They then ask shouldShowWindow for the full rule chain, or
 * checkCanShow for only the two time-window rules. After the window is displayed or blocked, they
 * call recordShow or recordBlock. Status is always loaded by blocking the calling thread with
 * runBlocking. Updated status is handed to coroutines launched on GlobalScope that nobody awaits.
 * Every rule's outcome is logged through reporter.
 */
package app.windowcontrol

import app.logging.WindowReporter
import app.windowtype.WindowType
import com.synerix.android.downloader.scaffold.windowcontrol.WindowShowStatus
import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 弹窗显示控制器
 */
object WindowShowController {

    /**
     * 当前用户ID
     */
    var currentUserId: String = ""

    /**
     * 弹窗配置信息，key 为弹窗类型的 key
     */
    @JvmField
    val configs = LinkedHashMap<String, WindowShowConfig>()

    /**
     * Built on first access and then shared by every method here. Each check passes it a lambda
     * that builds its log message.
     */
    val reporter by lazy {
        WindowReporter()
    }

    val manager by lazy {
        WindowShowManager()
    }

    // ========== 显示判断 ==========

    /**
     * 是否应该显示弹窗
     *
     * 核心逻辑：
     * 1. 如果没有配置，默认显示
     * 2. 如果不开启控制，不显示
     * 3. 检查用户ID是否满足条件
     * 4. 检查当前展示天数是否超过限制
     * 5. 检查当天展示次数是否超过限制
     * 6. 检查时间间隔是否满足条件
     * 7. 检查是否被拦截
     * 8. 检查最长展示时间限制
     * 9. 检查地区是否满足条件
     * 10. 检查启动次数阈值
     * 11. 检查启动时间阈值
     * 12. 检查每日有效展示时长
     * 13. 检查距离上次展示的间隔天数
     * 14. 检查生命周期内展示次数限制
     * 15. 检查自定义间隔次数列表
     * 16. 检查自定义间隔天数列表
     * 17. 检查用户关闭弹窗间隔天数配置
     *
     * @param windowType 弹窗类型
     * @return 是否应该显示弹窗
     */
    fun shouldShowWindow(windowType: WindowType): Boolean {
        // The status is loaded before the config lookup, so even an unconfigured type costs one
        // blocking load. Every rule below reads this single snapshot, and this method never writes
        // it back.
        val showStatus = loadStatus(windowType)
        val configResult = configs[windowType.key]

        // A type with no entry in configs is always allowed here. checkCanShow does the opposite
        // and returns false for the same case.
        if (configResult == null) {
            reporter.log { "${windowType.key}: no config, show by default" }
            return true
        }

        val isOpen = configResult.enable
        reporter.log { "enable=$isOpen, status=$showStatus" }

        // Only the assignment at the end of the innermost rule can set this to true. A disabled
        // config or any failing rule along the way leaves it false.
        var shouldShow = false
        // When enable is false, none of the rules run and the result is false whatever the status
        // says.
        if (isOpen) {

            /**
             * 1.检查用户ID是否满足条件
             * 1.1 没有配置用户ID结果为true
             * 1.2 有配置用户ID,需要弹窗的用户ID匹配结果为true
             * 1.全部满足的情况下 通过检查
             */
            val showUserIds = configResult.showUserIds
            // A null, empty or whitespace-only user list means no user restriction. In that case
            // every user passes this step.
            val lastRequiredCondition = if (showUserIds.isNullOrBlank()) {
                reporter.log { "no user id limit, status=$showStatus" }
                true
            } else {
                // The whole string is lowercased and trimmed, then split on commas. An entry must
                // equal the lowercased currentUserId exactly.
                val checkResult = showUserIds!!.lowercase().trim().split(",")
                    .contains(currentUserId.lowercase())
                reporter.log { "user id check=$checkResult, status=$showStatus, config=$configResult" }
                checkResult
            }
            // Each nested block declares its own lastRequiredCondition, which shadows the outer
            // one. Inside any block the name means only that block's own check, so each if reads
            // the rule just computed.
            if (lastRequiredCondition) {

                /**
                 * 2.检查当前展示天数是否超过限制
                 * 2.1 没有配置 结果为true
                 * 2.2 有配置,弹窗展示天数小于需要校验的天数才满足 结果为true 否则为false
                 * 2.全部满足的情况下 通过检查
                 */
                val lastRequiredCondition = configResult.showDays <= 0 ||
                        showStatus.showDays < configResult.showDays
                // A showDays of zero or less switches this rule off. With showDays 3, the rule
                // passes while the stored showDays is 0, 1 or 2, and fails from 3 upward.
                reporter.log { "show days check=$lastRequiredCondition, status=$showStatus, config=$configResult" }
                if (lastRequiredCondition) {

                    /**
                     * 3.检查当天展示次数是否超过限制
                     * 3.1 没有配置 结果为true
                     * 3.2 有配置,弹窗当天展示次数小于需要校验的次数才满足 结果为true 否则为false
                     * 3.全部满足的情况下 通过检查
                     */
                    val lastRequiredCondition = configResult.dailyTimes <= 0 ||
                            showStatus.currentDayTime < configResult.dailyTimes
                    // dailyTimes of zero or less switches this rule off. With dailyTimes 2, the
                    // rule passes while today's count currentDayTime is 0 or 1, and fails once it
                    // reaches 2.
                    reporter.log { "daily times check=$lastRequiredCondition, status=$showStatus, config=$configResult" }

                    if (lastRequiredCondition) {

                        /**
                         * 4.检查时间间隔是否满足条件
                         * 4.1 没有配置 结果为true
                         * 4.2 有配置,距离上次弹出窗口的时间间隔大于 配置值 才满足 结果为true 否则为false
                         * 4.全部满足的情况下 通过检查
                         */
                        val lastRequiredCondition = configResult.intervalDuration <= 0 ||
                                System.currentTimeMillis() - showStatus.lastShowTime > configResult.intervalDuration * 1000L
                        // intervalDuration is counted in seconds, and the elapsed time must be
                        // strictly greater. With 60, that means more than 60,000 ms since
                        // lastShowTime, so a check at exactly 60,000 ms still fails. Zero or less
                        // switches the rule off.
                        reporter.log { "interval duration check=$lastRequiredCondition, status=$showStatus, config=$configResult" }

                        if (lastRequiredCondition) {

                            /**
                             * 5.检查是否被拦截
                             * 5.1 满足条件 showStatus.blockTime <= 0 才满足 结果为true 否则为false
                             * 5.全部满足的情况下 通过检查
                             */
                            val lastRequiredCondition = showStatus.blockTime <= 0
                            // Any blockTime above zero fails the whole chain. This rule has no
                            // expiry, so a blocked status stays refused for as long as blockTime
                            // stays positive.
                            reporter.log { "block check=$lastRequiredCondition, status=$showStatus, config=$configResult" }

                            if (lastRequiredCondition) {

                                /**
                                 * 6.检查最长展示时间限制
                                 * 6.1 用户没有展示过窗口 结果为true
                                 * 6.2 没有设置最长展示时间 结果为true
                                 * 6.3 (当前时间 - 用户初次展示弹窗时间) 不超过配置的最长展示天数 才满足 结果为true 否则为false
                                 * 6.全部满足的情况下 通过检查
                                 */
                                val lastRequiredCondition =
                                    if (!showStatus.neverShowed() && configResult.maxRangDays > 0) {
                                        (System.currentTimeMillis() - showStatus.firstShowTime) <=
                                                configResult.maxRangDays.toDuration(DurationUnit.DAYS).inWholeMilliseconds
                                    } else {
                                        true
                                    }
                                // This rule applies only once the status reports a first show and
                                // maxRangDays is positive. The comparison is inclusive. With
                                // maxRangDays 7, the window may still show up to 604,800,000 ms
                                // after firstShowTime, and fails after that.
                                reporter.log { "max range days check=$lastRequiredCondition, status=$showStatus, config=$configResult" }

                                if (lastRequiredCondition) {

                                    /**
                                     * 7.检查地区是否满足条件
                                     * 7.1 未指定地区 结果为true
                                     * 7.2 指定地区,当前地区和指定地区匹配 才满足 结果为true 否则为false
                                     * 7.全部满足的情况下 通过检查
                                     */
                                    val showCountries = configResult.showCountries
                                    // A null or blank country list means no country restriction,
                                    // so this step passes.
                                    val lastRequiredCondition = if (showCountries.isNullOrBlank()) {
                                        reporter.log { "no country limit, status=$showStatus" }
                                        true
                                    } else {
                                        // As with the user list, the whole string is lowercased
                                        // and trimmed once, then split on commas. The lowercased
                                        // value returned by com.bumptech.glide.e_2.D() must equal
                                        // one of the entries exactly.
                                        val countries = showCountries!!.lowercase().trim().split(",")
                                        val checkResult = countries.contains(
                                            com.bumptech.glide.e_2.D().lowercase()
                                        )
                                        reporter.log { "country check=$checkResult, status=$showStatus, config=$configResult" }
                                        checkResult
                                    }

                                    if (lastRequiredCondition) {

                                        /**
                                         * 8.检查启动阈值
                                         * 8.1 检查尝试展示的次数
                                         * 8.2 检查配置的值
                                         * 8.3 检查尝试展示的次数 >= 配置的值
                                         */
                                        val startThreshold = configResult.startThreshold
                                        // A null startThreshold passes. Otherwise tryShowTimes
                                        // must reach times. With times 3, attempts 0, 1 and 2 fail
                                        // and every attempt from 3 on passes.
                                        val startThresholdResult = if (startThreshold != null) {
                                            val actualTryShowTimes = showStatus.tryShowTimes
                                            val thresholdTimes = startThreshold.times
                                            reporter.log {
                                                "start threshold times=$thresholdTimes, status=$showStatus, threshold=$startThreshold"
                                            }
                                            actualTryShowTimes >= thresholdTimes
                                        } else {
                                            true
                                        }

                                        if (startThresholdResult) {

                                            /**
                                             * 9.验证启动时间阈值
                                             */
                                            val lastRequiredCondition = checkStartTimeThreshold(
                                                showStatus,
                                                configResult
                                            )

                                            // checkStartTimeThreshold fails when a threshold is
                                            // set but the status has no try recorded today. Such a
                                            // config can only pass here once todayFirstTryShowTime
                                            // is set.
                                            if (lastRequiredCondition) {

                                                /**
                                                 * 10.验证每日有效展示时长
                                                 */
                                                val lastRequiredCondition = checkDailyValidDuration(
                                                    showStatus,
                                                    configResult,
                                                    true
                                                )

                                                // true is passed for ignoreCheckDailyEnd, so a
                                                // status with no show yet today passes the
                                                // daily-duration rule here. checkCanShow lets its
                                                // caller choose this instead.
                                                if (lastRequiredCondition) {

                                                    /**
                                                     * 11.检查距离上次展示的间隔天数
                                                     */
                                                    val checkResult = (System.currentTimeMillis() -
                                                            showStatus.lastShowTime) >=
                                                            configResult.intervalDays.toDuration(DurationUnit.DAYS).inWholeMilliseconds

                                                    // intervalDays has no zero-or-less guard, so a zero
                                                    // value gives a 0 ms threshold that any lastShowTime
                                                    // not in the future passes. The test is inclusive
                                                    // (>=), unlike the strict > used by the natural-day
                                                    // and close-interval rules. With intervalDays 2, the
                                                    // window needs at least 172,800,000 ms since
                                                    // lastShowTime.
                                                    reporter.log { "interval days check=$checkResult, status=$showStatus, config=$configResult" }

                                                    if (checkResult) {

                                                        /**
                                                         * 12.检查生命周期内展示次数限制
                                                         * 12.1 没有配置 结果为true
                                                         * 12.2 有配置,当前生命周期展示次数小于配置值 结果为true 否则为false
                                                         * 12.全部满足的情况下 通过检查
                                                         */
                                                        val lastRequiredCondition =
                                                            configResult.lifecycleTimes <= 0 ||
                                                                    showStatus.currentLifecycleTime < configResult.lifecycleTimes
                                                        // lifecycleTimes of zero or less switches this rule
                                                        // off. With lifecycleTimes 5, the rule passes while
                                                        // currentLifecycleTime is 0 to 4.
                                                        reporter.log { "lifecycle times check=$lastRequiredCondition, status=$showStatus, config=$configResult" }

                                                        if (lastRequiredCondition) {

                                                            /**
                                                             * 13.检查自定义间隔次数配置,按尝试展示次数计算
                                                             */
                                                            val customIntervalTimes = configResult.customIntervalTimes
                                                            // A null or blank customIntervalTimes skips the
                                                            // rule. Otherwise the run block below returns its
                                                            // verdict through return@run.
                                                            val lastRequiredCondition = if (customIntervalTimes.isNullOrBlank()) {
                                                                reporter.log { "no custom interval times, status=$showStatus" }
                                                                true
                                                            } else run {

                                                                // Entries that are not whole numbers are dropped by
                                                                // toIntOrNull and filterNotNull, which shifts the
                                                                // positions of later entries. For example, "2,x,3"
                                                                // behaves exactly like "2,3".
                                                                val intervals =
                                                                    configResult.customIntervalTimes!!.lowercase()
                                                                        .trim().split(",").map {
                                                                            it.toIntOrNull()
                                                                        }.filterNotNull()

                                                                // lastInterval is only assigned from the final list
                                                                // entry. It governs which attempts pass after the
                                                                // listed steps are used up.
                                                                var lastInterval = 0
                                                                var nextShowTimes = 0
                                                                // Each entry i means skip i attempts before the next
                                                                // show. With "2,3" the loop passes attempt 0, then
                                                                // moves the target to 3. Attempt 3 passes, attempts
                                                                // 1 and 2 fail, and the target then moves to 7, with
                                                                // lastInterval set to 3.
                                                                intervals.forEachIndexed { index, i ->
                                                                    if (nextShowTimes >= showStatus.tryShowTimes) {
                                                                        val checkResult =
                                                                            nextShowTimes == showStatus.tryShowTimes
                                                                        reporter.log {
                                                                            "custom interval times check=$checkResult, status=$showStatus, config=$configResult"
                                                                        }
                                                                        // return@run leaves only the run block with
                                                                        // checkResult as the rule's value. shouldShowWindow
                                                                        // itself keeps going with the remaining rules.
                                                                        return@run checkResult
                                                                    }
                                                                    // The step is i + 1 because i attempts are skipped
                                                                    // and the next one shows. An entry of 0 therefore
                                                                    // allows consecutive attempts.
                                                                    nextShowTimes += i + 1

                                                                    if (index == intervals.size - 1) {
                                                                        //最后一个值
                                                                        lastInterval = i
                                                                    }
                                                                }

                                                                // A final entry of 0 passes every attempt beyond the
                                                                // list.
                                                                if (lastInterval == 0) {
                                                                    reporter.log {
                                                                        "custom interval times last value is 0, status=$showStatus, config=$configResult"
                                                                    }
                                                                    true
                                                                } else if (lastInterval < 0) {
                                                                    //负值不通过
                                                                    reporter.log {
                                                                        "custom interval times last value is negative, status=$showStatus, config=$configResult"
                                                                    }
                                                                    false
                                                                } else {
                                                                    //大于0 才进行判断
                                                                    while (nextShowTimes < showStatus.tryShowTimes) {
                                                                        nextShowTimes += (lastInterval + 1)
                                                                    }
                                                                    // The last entry repeats once the list is used up.
                                                                    // With "2,3", the target keeps growing by 4 from 7,
                                                                    // giving 7, 11, 15 and so on. Attempt 11 passes,
                                                                    // while attempt 9 stops at 11, fails the equality
                                                                    // and so fails the rule.
                                                                    val checkResult =
                                                                        nextShowTimes == showStatus.tryShowTimes
                                                                    reporter.log {
                                                                        "custom interval times repeat check=$checkResult, status=$showStatus, config=$configResult"
                                                                    }
                                                                    checkResult
                                                                }
                                                            }
                                                            if (lastRequiredCondition) {

                                                                /**
                                                                 * 14.检查自定义间隔天数配置
                                                                 */
                                                                val customIntervalDaysConfig =
                                                                    configResult.customIntervalDaysConfig
                                                                // The rule is skipped when the days config is null
                                                                // or its intervalDays string is blank.
                                                                val lastRequiredCondition =
                                                                    if (customIntervalDaysConfig == null ||
                                                                        customIntervalDaysConfig.intervalDays.isBlank()
                                                                    ) {
                                                                        reporter.log {
                                                                            "no custom interval days, status=$showStatus, config=$configResult"
                                                                        }
                                                                        true
                                                                    } else run {

                                                                        val intervalsStrings = configResult
                                                                            .customIntervalDaysConfig!!
                                                                            .intervalDays.lowercase()
                                                                            .trim().split(",").map {
                                                                                it.toIntOrNull()
                                                                            }.filterNotNull()

                                                                        // When every entry fails to parse, the list is empty
                                                                        // and the rule passes.
                                                                        if (intervalsStrings.isEmpty()) {
                                                                            reporter.log {
                                                                                "custom interval days is empty, status=$showStatus, config=$configResult"
                                                                            }
                                                                            return@run true
                                                                        }

                                                                        // In non-natural-day mode, the same stepping as the
                                                                        // interval-times rule runs over tryShowDays instead
                                                                        // of tryShowTimes. The Long accumulator is compared
                                                                        // against tryShowDays converted to Long.
                                                                        if (!configResult.customIntervalDaysConfig!!.naturalDay) {

                                                                            //自定义展示间隔天数
                                                                            var lastInterval = 0
                                                                            var nextShowDays: Long = 0
                                                                            // Example with "1,2": day count 0 passes, and the
                                                                            // target moves to 2. Day 2 passes and day 1 fails,
                                                                            // and the target moves to 5 with lastInterval 2.
                                                                            // From then on, days 5, 8, 11 and so on pass,
                                                                            // stepping by 3.
                                                                            intervalsStrings.forEachIndexed { index, i ->
                                                                                if (nextShowDays >= showStatus.tryShowDays) {
                                                                                    val checkResult =
                                                                                        nextShowDays == showStatus.tryShowDays.toLong()
                                                                                    reporter.log {
                                                                                        "custom interval days check=$checkResult, status=$showStatus, config=$configResult"
                                                                                    }
                                                                                    return@run checkResult
                                                                                }
                                                                                nextShowDays += (i + 1).toLong()

                                                                                if (index == intervalsStrings.size - 1) {
                                                                                    //最后一个值
                                                                                    lastInterval = i
                                                                                }
                                                                            }

                                                                            // A final entry of 0 passes every day count beyond
                                                                            // the list. A negative final entry fails them all.
                                                                            if (lastInterval == 0) {
                                                                                reporter.log {
                                                                                    "custom interval days last value is 0, status=$showStatus, config=$configResult"
                                                                                }
                                                                                true
                                                                            } else if (lastInterval < 0) {
                                                                                //负值不通过
                                                                                reporter.log {
                                                                                    "custom interval days last value is negative, status=$showStatus, config=$configResult"
                                                                                }
                                                                                false
                                                                            } else {
                                                                                //大于0 才进行判断
                                                                                while (nextShowDays < showStatus.tryShowDays) {
                                                                                    nextShowDays += (lastInterval + 1).toLong()
                                                                                }
                                                                                val checkResult =
                                                                                    nextShowDays == showStatus.tryShowDays.toLong()
                                                                                reporter.log {
                                                                                    "custom interval days repeat check=$checkResult, status=$showStatus, config=$configResult"
                                                                                }
                                                                                checkResult
                                                                            }
                                                                        } else if (intervalsStrings.isNotEmpty() &&
                                                                            showStatus.showTimes > 0 &&
                                                                            showStatus.lastShowTime > 0L
                                                                        ) {
                                                                            //自然天展示间隔天数，说明已经展示过
                                                                            val interval =
                                                                                when {
                                                                                    // In natural-day mode the interval is chosen by how
                                                                                    // many shows have already happened. showTimes 1 uses
                                                                                    // the first entry and showTimes 2 the second. Any
                                                                                    // showTimes larger than the list length falls back
                                                                                    // to the last entry.
                                                                                    showStatus.showTimes > intervalsStrings.size ->
                                                                                        //当前展示次数超过数组的长度的话，拿最后一个
                                                                                        intervalsStrings.last()

                                                                                    else ->
                                                                                        //正常情况是取下一次展示对应间隔天数
                                                                                        intervalsStrings[showStatus.showTimes - 1]
                                                                                }

                                                                            // A negative interval refuses the window outright,
                                                                            // no matter how much time has passed.
                                                                            if (interval < 0) {
                                                                                //负数代表永不展示，故规则不通过
                                                                                reporter.log {
                                                                                    "show interval day $interval is negative, status=$showStatus, config=$configResult"
                                                                                }
                                                                                false
                                                                            } else {
                                                                                val lastShowTime = showStatus.lastShowTime
                                                                                val checkResult =
                                                                                    (System.currentTimeMillis() - lastShowTime) >
                                                                                            // The interval is counted in days and compared as
                                                                                            // elapsed milliseconds since lastShowTime, using a
                                                                                            // strict >. With "1,3" and showTimes 2, the interval
                                                                                            // is 3, so more than 259,200,000 ms must have
                                                                                            // passed. An interval of 0 passes as soon as any
                                                                                            // time has elapsed.
                                                                                            interval * 86400 * 1000L
                                                                                reporter.log {
                                                                                    "show interval day $interval check=$checkResult, status=$showStatus, config=$configResult"
                                                                                }
                                                                                checkResult
                                                                            }
                                                                        } else {
                                                                            reporter.log {
                                                                                "not shown yet, skip natural day check, status=$showStatus, config=$configResult"
                                                                            }
                                                                            // A status with no recorded show, meaning showTimes
                                                                            // or lastShowTime is not positive, passes the
                                                                            // natural-day rule.
                                                                            true
                                                                        }
                                                                    }
                                                                if (lastRequiredCondition) {
                                                                    /**
                                                                     * 15.检查用户关闭弹窗间隔天数配置
                                                                     * 示例：[1,2]
                                                                     * 第1次关闭：1天内不显示
                                                                     * 第2次关闭：2天内不显示
                                                                     * 第3次及以上：2天内不显示（次数超过配置个数时，取最后一个值）
                                                                     * 逻辑与天数限制类似，但针对累计用户关闭弹窗次数。
                                                                     * 负数代表永不展示
                                                                     */
                                                                    val userCloseIntervalDaysConfig =
                                                                        configResult.userCloseIntervalDaysConfig
                                                                    // A null config or a blank intervalDays string means
                                                                    // no close-interval restriction, so this step
                                                                    // passes.
                                                                    val lastRequiredCondition =
                                                                        if (userCloseIntervalDaysConfig == null ||
                                                                            userCloseIntervalDaysConfig.intervalDays.isBlank()
                                                                        ) {
                                                                            reporter.log {
                                                                                "no user close interval days, status=$showStatus, config=$configResult"
                                                                            }
                                                                            true
                                                                        } else run {

                                                                            val intervalsStrings =
                                                                                configResult
                                                                                    .userCloseIntervalDaysConfig!!
                                                                                    .intervalDays.lowercase()
                                                                                    .trim().split(",")
                                                                                    .map {
                                                                                        it.toIntOrNull()
                                                                                    }
                                                                                    .filterNotNull()

                                                                            // If none of the entries parse to whole numbers, the
                                                                            // rule passes.
                                                                            if (intervalsStrings.isEmpty()) {
                                                                                reporter.log {
                                                                                    "user close interval days is empty, status=$showStatus, config=$configResult"
                                                                                }
                                                                                return@run true
                                                                            }

                                                                            //说明已经关闭过
                                                                            if (intervalsStrings.isNotEmpty() &&
                                                                                showStatus.userCloseTime > 0 &&
                                                                                showStatus.lastCloseTimeMillis > 0L
                                                                            ) {
                                                                                // The interval is picked by the cumulative close
                                                                                // count. With "1,2", the first close uses 1 and the
                                                                                // second close uses 2. A third or later close reuses
                                                                                // the last value, 2.
                                                                                val interval =
                                                                                    when {
                                                                                        showStatus.userCloseTime > intervalsStrings.size ->
                                                                                            //当前关闭次数超过数组的长度的话，拿最后一个
                                                                                            intervalsStrings.last()

                                                                                        else ->
                                                                                            intervalsStrings[showStatus.userCloseTime - 1]
                                                                                    }

                                                                                // A negative entry refuses the window for good once
                                                                                // the close count reaches that position.
                                                                                if (interval < 0) {
                                                                                    //负数代表永不展示，故规则不通过
                                                                                    reporter.log {
                                                                                        "close interval day $interval is negative, status=$showStatus, config=$configResult"
                                                                                    }
                                                                                    false
                                                                                } else {
                                                                                    val lastCloseTime =
                                                                                        showStatus.lastCloseTimeMillis
                                                                                    val checkResult =
                                                                                        (System.currentTimeMillis() - lastCloseTime) >
                                                                                                // The elapsed time since lastCloseTimeMillis must be
                                                                                                // strictly greater than the interval. With an
                                                                                                // interval of 1, that means more than 86,400,000 ms.
                                                                                                interval * 86400 * 1000L
                                                                                    reporter.log {
                                                                                        "close interval day $interval check=$checkResult, status=$showStatus, config=$configResult"
                                                                                    }
                                                                                    checkResult
                                                                                }
                                                                            } else {
                                                                                reporter.log {
                                                                                    "not closed yet, skip close interval check, status=$showStatus, config=$configResult"
                                                                                }
                                                                                // A status without a recorded close, meaning
                                                                                // userCloseTime or lastCloseTimeMillis is not
                                                                                // positive, passes this rule.
                                                                                true
                                                                            }
                                                                        }

                                                                    // This is the only place shouldShow can become true.
                                                                    // It is reached only after every earlier rule has
                                                                    // passed, so the close-interval verdict decides the
                                                                    // final result.
                                                                    shouldShow = lastRequiredCondition
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        val result = shouldShow
        // The final verdict is logged for every path, including a disabled config and any failed
        // rule.
        reporter.log { "${windowType.key}: shouldShow=$result" }
        return result
    }

    /**
     * 校验当日首次展示后是否仍在有效展示时长内
     * @param ignoreCheckDailyEnd 当日尚未展示时是否直接通过
     */
    fun checkDailyValidDuration(
        statusResult: WindowShowStatus,
        configResult: WindowShowConfig,
        ignoreCheckDailyEnd: Boolean
    ): Boolean {
        // A dailyValidDurationMin of zero or less switches the rule off, so it passes.
        return if (configResult.dailyValidDurationMin <= 0) {
            reporter.log { "no daily valid duration, status=$statusResult" }
            true
        } else if (statusResult.todayFirstShowTime <= 0) {
            // A todayFirstShowTime of zero or less counts as not shown today. Whether that passes
            // depends on the caller's ignoreCheckDailyEnd flag.
            if (ignoreCheckDailyEnd) {
                reporter.log { "not shown today, ignore daily valid duration, status=$statusResult" }
                true
            } else {
                reporter.log { "not shown today, daily valid duration fails, status=$statusResult" }
                false
            }
        } else {
            val currentTime = System.currentTimeMillis()
            // The check is inclusive and measured from today's first show. With 30 minutes, the
            // window may show again up to 1,800,000 ms after that first show. Later attempts on
            // the same day fail.
            val checkResult = (currentTime - statusResult.todayFirstShowTime) <=
                    configResult.dailyValidDurationMin.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
            reporter.log {
                "daily valid duration check=$checkResult, currentTime=$currentTime, status=$statusResult, config=$configResult"
            }
            checkResult
        }
    }

    /**
     * 检查距当日首次尝试展示是否已超过启动时间阈值（分钟）
     */
    fun checkStartTimeThreshold(
        statusResult: WindowShowStatus,
        configResult: WindowShowConfig
    ): Boolean {
        // A startTimeMinThreshold of zero or less switches the rule off, so it passes.
        return if (configResult.startTimeMinThreshold <= 0) {
            reporter.log { "no start time threshold, status=$statusResult" }
            true
        } else {
            // currentTime is read once, so the pass/fail test and the logged remaining time both
            // use the same instant.
            val currentTime = System.currentTimeMillis()
            //没有当日尝试展示数据则不允许
            if (statusResult.todayFirstTryShowTime <= 0) {
                reporter.log { "no try show today, status=$statusResult" }
                return false
            }
            //当前时间已经超过第一次尝试展示后的阈值时间
            val canTryShow =
                (currentTime - statusResult.todayFirstTryShowTime) >=
                        configResult.startTimeMinThreshold.toDuration(DurationUnit.MINUTES).inWholeMilliseconds

            // This value is the wait still left, in ms, and only appears in the log. With a
            // 5-minute threshold and 2 minutes elapsed, it is 180,000. It drops to zero or below
            // once the rule passes.
            val mathRes: Long =
                configResult.startTimeMinThreshold.toDuration(DurationUnit.MINUTES).inWholeMilliseconds -
                        (currentTime - statusResult.todayFirstTryShowTime)

            // The rule passes only after the threshold has fully elapsed since today's first try.
            // The test is inclusive (>=), so it passes at exactly the threshold.
            val checkResult = canTryShow
            reporter.log {
                "start time threshold check=$checkResult, remaining=$mathRes, currentTime=$currentTime, status=$statusResult, config=$configResult"
            }
            checkResult
        }
    }


    /**
     * 加载弹窗状态
     */
    fun loadStatus(windowType: WindowType): WindowShowStatus {
        //初始化显示状态
        return runBlocking(block = LoadStatusAction(windowType))
    }

    /**
     * 检查是否能展示弹窗，展示弹窗后调用 recordShow
     * @param windowType 弹窗类型
     * @param ignoreCheckDailyEnd 当日尚未展示时是否跳过每日有效时长校验
     */
    fun checkCanShow(windowType: WindowType, ignoreCheckDailyEnd: Boolean): Boolean {

        // refreshTodayData is called on the freshly loaded status before the checks.
        // shouldShowWindow does not make this call.
        val statusResult = loadStatus(windowType).apply {
            refreshTodayData()
        }
        // Without a config this method refuses the window, while shouldShowWindow allows it.
        val configResult = configs[windowType.key] ?: return false

        // Only the start-time and daily-duration rules are checked here, in that order. The
        // caller's ignoreCheckDailyEnd decides the not-shown-today case.
        if (!checkStartTimeThreshold(statusResult, configResult)) {
            return false
        }
        if (!checkDailyValidDuration(statusResult, configResult, ignoreCheckDailyEnd)) {
            return false
        }
        return true
    }


    /**
     * 记录弹窗被拦截，拦截后不再展示
     * @param windowType 触发的弹窗类型
     */
    fun recordBlock(windowType: WindowType) {
        // The block is applied to a newly loaded status, not to the snapshot a previous
        // shouldShowWindow call used.
        reporter.log { "${windowType.key}: record block" }
        //加载展示状态
        val showStatus = loadStatus(windowType)
        //弹窗拦截
        showStatus.onBlock()

        // onBlock has already changed the loaded object in memory before this line. Saving it runs
        // in a GlobalScope coroutine that is not awaited, so this method returns before that
        // coroutine finishes.
        GlobalScope.launch(block = RecordBlockAction(showStatus))
    }


    /**
     * Meant to be called after the window has actually been displayed. It loads a new status,
     * applies onShow to it and hands it off for saving.
     */
    fun recordShow(windowType: WindowType) {
        reporter.log { "${windowType.key}: record show" }
        //加载展示状态
        val showStatus = loadStatus(windowType)
        //刷新展示状态
        showStatus.onShow()
        // Like recordBlock, the save runs in an unawaited GlobalScope coroutine. The caller
        // continues before that coroutine completes.
        GlobalScope.launch(block = RecordShowAction(showStatus))
    }
}
