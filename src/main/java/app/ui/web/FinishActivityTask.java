/*
 * Finishes the bridge's activity when invoked and returns Unit so it fits Function0. JsBridge
 * passes it to launchAction, so the finish runs on the main scope rather than on the thread that
 * called the JavaScript interface.
 */
package app.ui.web;

import android.app.Activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class FinishActivityTask implements Function0 {
    public final int kind;
    public final JsBridge bridge;

    public FinishActivityTask(JsBridge jsBridge, int kind) {
        this.kind = kind;
        this.bridge = jsBridge;
    }

    @Override
    public final Object invoke() {
        // Every kind value does the same thing, and a null activity makes the call do nothing.
        switch (this.kind) {
            case 0:
                Activity activity = this.bridge.activity;
                if (activity != null) {
                    activity.finish();
                    break;
                }
                break;
            default:
                Activity activity2 = this.bridge.activity;
                if (activity2 != null) {
                    activity2.finish();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
