package app.analytics3;

import app.services2.ServiceFactory;

import app.ui.helpers.SupplierFactory;

import app.util3.LocalePrefs;

import app.support2.AppHelpersKt;

import ct.q_2;

import java.util.LinkedList;

public final class ReportQueue {
    public static final q_2 queue = AppHelpersKt.unsafeLazy(new SupplierFactory(11));

    public static LinkedList getQueue() {
        // The cast assumes SupplierFactory kind 11 yields a LinkedList; anything else throws
        // ClassCastException.
        return (LinkedList) queue.getValue();
    }

    /**
     * Logs the event only the first time the given key is seen.
     */
    public static void reportOnce(String key, String eventName) {
        q_2 lazyValue = LocalePrefs.localePreferences;
        // The flag is set before logging, so a failed log is not retried on later calls with the
        // same key.
        if (!LocalePrefs.getBoolean(key)) {
            LocalePrefs.setFlag(key);
            ServiceFactory serviceFactory = Analytics.firebaseAnalytics;
            Analytics.logEvent(eventName, null);
        }
    }
}
