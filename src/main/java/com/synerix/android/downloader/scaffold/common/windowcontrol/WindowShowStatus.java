/*
 * Counts how often a window of one type has been shown or tried, for checks against a
 * WindowShowConfig. init resets the per-day and per-lifecycle counters at start-up. onShow records
 * a display and starts a block interval of the config's getIntervalTimes. onBlock records a
 * skipped try and counts that interval down, never below zero. Every field has a getter and
 * setter, and @Keep stops code shrinking from removing or renaming them.
 */
package com.synerix.android.downloader.scaffold.common.windowcontrol;

import androidx.annotation.Keep;

import com.synerix.android.downloader.scaffold.remoteconfig.model.StartThreshold;
import com.synerix.android.downloader.scaffold.remoteconfig.model.WindowShowConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import support.Intrinsics;

@Keep
public final class WindowShowStatus {
    public static final int $stable = 8;
    /**
     * Tries still to be blocked after the last show; set by onShow, lowered by onBlock.
     */
    private int blockTime;
    /**
     * Shows on the local calendar day of lastShowTime.
     */
    private int currentDayTime;
    /**
     * Shows since the last init.
     */
    private int currentLifecycleTime;
    private long firstShowTime;
    private long lastShowTime;
    private long lastTryShowTime;
    /**
     * Number of days with at least one show, counted on the first onShow of each day.
     */
    private long showDays;
    /**
     * Every try counts here, shown or blocked.
     */
    private int tryShowTimes;
    private WindowShowConfig windowShowConfig;
    private String windowType;

    public WindowShowStatus(String windowType) {
        Intrinsics.checkNotNullParameter(windowType, "windowType");
        this.windowType = windowType;
    }

    public final int getBlockTime() {
        return this.blockTime;
    }

    public final int getCurrentDayTime() {
        return this.currentDayTime;
    }

    public final int getCurrentLifecycleTime() {
        return this.currentLifecycleTime;
    }

    public final long getFirstShowTime() {
        return this.firstShowTime;
    }

    public final long getLastShowTime() {
        return this.lastShowTime;
    }

    public final long getLastTryShowTime() {
        return this.lastTryShowTime;
    }

    public final long getShowDays() {
        return this.showDays;
    }

    public final int getTryShowTimes() {
        return this.tryShowTimes;
    }

    public final String getWindowType() {
        return this.windowType;
    }

    /**
     * init must run before onShow for the config's interval to be used; with a null config onShow
     * sets blockTime to 0.
     */
    public final void init(WindowShowConfig windowShowConfig) {
        this.windowShowConfig = windowShowConfig;
        long lastShowTime = this.lastShowTime;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Dates are compared as local yyyy-MM-dd strings, so the daily count resets whenever the
        // last show was not today, including when lastShowTime is still 0.
        if (!Intrinsics.areEqual(format.format(new Date(lastShowTime)), format.format(new Date()))) {
            this.currentDayTime = 0;
        }
        this.currentLifecycleTime = 0;
        // Otherwise a block interval left from the previous run carries over.
        if (windowShowConfig != null && windowShowConfig.getClearIntervalInfoOnRestart()) {
            this.blockTime = 0;
        }
        if (windowShowConfig != null) {
            StartThreshold startThreshold = windowShowConfig.getStartThreshold();
            // a per-day threshold keeps the try count while the last try was today
            if (startThreshold != null && startThreshold.getCurrentDay()) {
                long lastTryShowTime = this.lastTryShowTime;
                DateFormat tryFormat = new SimpleDateFormat("yyyy-MM-dd");
                if (Intrinsics.areEqual(tryFormat.format(new Date(lastTryShowTime)), tryFormat.format(new Date()))) {
                    return;
                }
            }
        }
        // Reached with no config, with no per-day threshold, or when the last try was on another
        // day.
        this.tryShowTimes = 0;
    }

    public final boolean neverShowed() {
        // The default 0 means no show was ever recorded.
        return this.lastShowTime <= 0;
    }

    public final void onBlock() {
        this.tryShowTimes++;
        this.lastTryShowTime = System.currentTimeMillis();
        // Decrement, then clamp: blockTime 3 becomes 2, and blockTime 0 becomes -1 and is put back
        // to 0.
        int i = this.blockTime - 1;
        this.blockTime = i;
        if (i < 0) {
            i = 0;
        }
        this.blockTime = i;
    }

    public final void onShow() {
        this.tryShowTimes++;
        this.lastTryShowTime = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis();
        if (this.firstShowTime <= 0) {
            this.firstShowTime = currentTimeMillis;
        }
        this.lastShowTime = currentTimeMillis;
        int i = this.currentDayTime;
        // The first show after the daily reset adds a day, so two shows on one day give showDays
        // +1 and currentDayTime 2.
        if (i == 0) {
            this.showDays++;
        }
        this.currentDayTime = i + 1;
        this.currentLifecycleTime++;
        WindowShowConfig windowShowConfig = this.windowShowConfig;
        // Without a config the interval is 0, so the next try is not blocked.
        this.blockTime = windowShowConfig != null ? windowShowConfig.getIntervalTimes() : 0;
    }

    public final void setBlockTime(int blockTime) {
        this.blockTime = blockTime;
    }

    public final void setCurrentDayTime(int currentDayTime) {
        this.currentDayTime = currentDayTime;
    }

    public final void setCurrentLifecycleTime(int currentLifecycleTime) {
        this.currentLifecycleTime = currentLifecycleTime;
    }

    public final void setFirstShowTime(long firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    public final void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public final void setLastTryShowTime(long lastTryShowTime) {
        this.lastTryShowTime = lastTryShowTime;
    }

    public final void setShowDays(long showDays) {
        this.showDays = showDays;
    }

    public final void setTryShowTimes(int tryShowTimes) {
        this.tryShowTimes = tryShowTimes;
    }

    public final void setWindowType(String windowType) {
        Intrinsics.checkNotNullParameter(windowType, "<set-?>");
        this.windowType = windowType;
    }
}
