/*
 * Lifecycle observer that stores a timestamp when the app starts and logs an analytics event on
 * each start and stop, adding the time spent in the foreground on stop.
 */
package app.lifecycle;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.analytics3.Analytics;
import app.analytics3.StartupTimes;
import app.batch3.AppHelpers;
import app.util3.LocalePrefs;

import kotlin.Pair;

public final class ForegroundObserver implements LifecycleEventObserver {
    public static final ForegroundObserver INSTANCE = new ForegroundObserver();

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (event) {
            case ON_START: {
                int i = StartupTimes.startupCount;
                // elapsedRealtime counts from boot and includes deep sleep, so the stored start
                // time does not move when the wall clock is changed.
                LocalePrefs.putLong("foreground_timestamp", SystemClock.elapsedRealtime());
                Analytics.logEvent("enter_foreground", null);
                return;
            }
            case ON_STOP: {
                int i = StartupTimes.startupCount;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // If no start time was stored, the current time is the default, so the duration
                // comes out near zero instead of huge. For example, a start stored at 10000 ms and
                // a stop at 73000 ms give time "63000".
                long foregroundMillis = elapsedRealtime - LocalePrefs.getLong("foreground_timestamp", SystemClock.elapsedRealtime());
                Analytics.logEvent("enter_background", AppHelpers.bundleOfPairs(new Pair[]{new Pair("time", String.valueOf(foregroundMillis))}));
                return;
            }
            default:
                return;
        }
    }
}
