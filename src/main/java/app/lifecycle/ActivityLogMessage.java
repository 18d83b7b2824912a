/*
 * Log text built lazily, naming an activity lifecycle callback and the activity; messageId picks
 * the callback.
 */
package app.lifecycle;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class ActivityLogMessage implements Function0 {
    public final int messageId;
    public final Activity activity;

    public ActivityLogMessage(Activity activity, int i) {
        this.messageId = i;
        this.activity = activity;
    }

    public final Object invoke() {
        // Ids 0 to 4 map to resumed, paused, started, destroyed and save-instance-state. Every
        // other id, negatives included, reads as onActivityStopped, and a null activity prints as
        // "null".
        switch (this.messageId) {
            case 0:
                return "onActivityResumed: " + this.activity;
            case 1:
                return "onActivityPaused: " + this.activity;
            case 2:
                return "onActivityStarted: " + this.activity;
            case 3:
                return "onActivityDestroyed: " + this.activity;
            case 4:
                return "onActivitySaveInstanceState: " + this.activity;
            default:
                return "onActivityStopped: " + this.activity;
        }
    }
}
