/*
 * Holds a lazily created queue of Long values, and a guard that logs an analytics event only while
 * its preference flag is unset.
 */
package app.analytics3;

import app.ui.helpers.SupplierFactory;

import app.util3.LocalePrefs;

import app.support2.AppHelpersKt;

import kotlin.Lazy;

import java.util.LinkedList;

public final class ReportQueue {
    public static final Lazy queue = AppHelpersKt.unsafeLazy(new SupplierFactory(11));

    public static LinkedList<Long> getQueue() {
        return (LinkedList<Long>) queue.getValue();
    }

    /**
     * Logs the event only the first time the given key is seen.
     */
    public static void reportOnce(String key, String eventName) {
        Lazy lazyValue = LocalePrefs.localePreferences;
        // The flag is set before logging, so calling reportOnce("k", "e") twice logs e once; a
        // different key logs on its own.
        if (!LocalePrefs.getBoolean(key)) {
            LocalePrefs.setFlag(key);
            Analytics.logEvent(eventName);
        }
    }
}
