package app.analytics3;

import android.os.SystemClock;

import app.support2.AppHelpersKt;

import app.ui.helpers.SupplierFactory;

import app.util3.LocalePrefs;

import kotlin.Lazy;

import java.util.Calendar;

/**
 * Provides information about app start up related data
 */
public abstract class StartupTimes {
    public static final int startupCount;
    public static final long appStartTime;

    static {
        // startupCount is always 0; getStartUpCount reads the stored count instead.
        startupCount = 0;
        AppHelpersKt.unsafeLazy(new SupplierFactory(9));
        // Time since boot, so it is not comparable with the Calendar wall-clock times below.
        appStartTime = SystemClock.elapsedRealtime();
    }

    public static long getUserFirstStartupTime() {
        Lazy lazyValue = LocalePrefs.localePreferences;
        // Returns 0 when no first startup time was ever stored.
        return LocalePrefs.getLong("user_first_startup_time", 0L);
    }

    public static int getStartUpCount() {
        Lazy lazyValue = LocalePrefs.localePreferences;
        return LocalePrefs.getInt("start_up_times");
    }

    /**
     * True when no first startup time is stored yet or it lies within the current local day.
     */
    public static boolean isFirstLaunchToday() {
        // A stored value of 0 means no first startup time yet, which counts as today.
        if (getUserFirstStartupTime() != 0L) {
            long firstStartupTime = getUserFirstStartupTime();
            // Calendar uses the default time zone, so the day boundary follows device settings.
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.MILLISECOND, 0);
            long timeInMillis = instance.getTimeInMillis();
            // The window is [local midnight, midnight + 86,400,000 ms); e.g. midnight
            // 1,700,000,000,000 accepts up to 1,700,086,399,999.
            if (firstStartupTime < timeInMillis || firstStartupTime >= timeInMillis + 86400000L) {
                return false;
            }
        }
        return true;
    }

    /** The stored first startup time, 0 when none was stored yet (App.onCreate stores it). */
    public static long firstStartupTime() {
        return getUserFirstStartupTime();
    }

    /** The stored startup count, raised once per App.onCreate. */
    public static int startupTimes() {
        return getStartUpCount();
    }

    /** A new user is one whose first startup falls within the current local day. */
    public static boolean isNewUser() {
        return isFirstLaunchToday();
    }
}
