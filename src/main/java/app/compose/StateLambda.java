/*
 * Wraps one captured state object in a no-argument function, and the variant chosen at
 * construction decides what invoke does with it. Most variants store TRUE or FALSE into the state
 * and return the unit value, and variants 1 and 19 also log an analytics event. Others read the
 * state: 0 returns a y_2 that must be present, 5 formats a list into a string, 6 and 14 rebox a
 * number as an Integer, 26 returns the Boolean, and 15 and the default branch wrap a stored
 * function object.
 */
package app.compose;

import android.os.BaseBundle;
import android.os.Bundle;

import app.analytics3.Analytics;
import app.batch.BatchHolder;
import app.download.ui2.HistoryPages;
import app.services2.ServiceFactory;

import com.android.now.batch.ui.BatchDownloadActivity;

import ct.c0_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.KotlinNothingValueException;

import o1.c1_2;

import st.a_2;
import st.n_2;

import x2.y_2;

// Each variant reads or updates the captured state in a different way.
public final class StateLambda implements a_2 {
    /**
     * Selects the branch; any value without its own case label, including 29 and above, falls to
     * the default branch.
     */
    public final int variant;
    /**
     * Must hold the type that each variant casts to: a y_2, Boolean, List, Number or st.k_2
     * function.
     */
    public final c1_2 state;

    public StateLambda(c1_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        c0_2 unit = c0_2.a;
        c1_2 state = this.state;
        switch (variant) {
            // When the state is null, this passes the message to j0.a_2.d and throws
            // KotlinNothingValueException, so callers never receive null.
            case 0:
                y_2 value = (y_2) state.getValue();
                if (value != null) {
                    return value;
                }
                String message = "Required value was null.";
                j0.a_2.d(message);
                throw new KotlinNothingValueException();
            // Sets the state before logging, so the flag is already changed if the event logger
            // throws; the bundle carries from set to "0".
            case 1:
                ArrayList batchItems = BatchDownloadActivity.items;
                state.setValue(Boolean.TRUE);
                n_2 logEvent = BatchHolder.getLogEvent();
                BaseBundle bundle = new Bundle();
                bundle.putString("from", "0");
                logEvent.invoke("batch_download_empty_how_to_click", bundle);
                return unit;
            case 2:
                ArrayList batchItems2 = BatchDownloadActivity.items;
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                state.setValue(Boolean.TRUE);
                return unit;
            // Example: a state holding the standard list [1, 3] yields "all selected page: [1, 3]"
            // through the list's toString.
            case 5:
                return "all selected page: " + (List) state.getValue();
            // Converts any Number to an Integer, so a stored Long 5 yields Integer 5, and values
            // beyond int range are narrowed by intValue.
            case 6:
                return Integer.valueOf(((Number) state.getValue()).intValue());
            case 7: {
                List tabs = HistoryPages.mediaTypeTabs;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 8: {
                List tabs = HistoryPages.mediaTypeTabs;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 9: {
                List tabs = HistoryPages.mediaTypeTabs;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 10: {
                List tabs = HistoryPages.mediaTypeTabs;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 11: {
                List tabs = HistoryPages.mediaTypeTabs;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 12: {
                List tabs = HistoryPages.mediaTypeTabs;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 13: {
                List tabs = HistoryPages.mediaTypeTabs;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 14: {
                List tabs = HistoryPages.mediaTypeTabs;
                return Integer.valueOf(((Number) state.getValue()).intValue());
            }
            // Creates a new m0.f_2 around the stored function on every call rather than reusing
            // one.
            case 15:
                return new m0.f_2((st.k_2) state.getValue());
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                state.setValue(Boolean.FALSE);
                return unit;
            // Clears the flag, then logs home_download_close_click through Analytics with null in
            // place of extra parameters.
            case 19:
                state.setValue(Boolean.FALSE);
                ServiceFactory serviceFactory = Analytics.firebaseAnalytics;
                Analytics.logEvent("home_download_close_click", null);
                return unit;
            case 20:
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                state.setValue(Boolean.TRUE);
                return unit;
            case 22:
                state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                state.setValue(Boolean.TRUE);
                return unit;
            case 24:
                state.setValue(Boolean.FALSE);
                return unit;
            case 25:
                state.setValue(Boolean.FALSE);
                return unit;
            // Unboxes the Boolean, so a null state throws NullPointerException here instead of
            // returning null.
            case 26:
                Boolean bool = (Boolean) state.getValue();
                bool.booleanValue();
                return bool;
            case 27:
                state.setValue(Boolean.TRUE);
                return unit;
            case 28:
                state.setValue(Boolean.FALSE);
                return unit;
            // Reached by any variant without a label above; like variant 15 it wraps the stored
            // function, here in a new n0.g_2.
            default:
                return new n0.g_2((st.k_2) state.getValue());
        }
    }
}
