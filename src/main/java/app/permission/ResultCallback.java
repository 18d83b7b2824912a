/*
 * Adapts a Kotlin one-argument function to the AndroidX activity-result callback, so a launcher's
 * result reaches Kotlin code.
 */
package app.permission;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function1;

/**
 * Hands an activity result to a Kotlin function.
 */
public final class ResultCallback implements ActivityResultCallback {
    public final Function1 function;

    public ResultCallback(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The function's return value is dropped.
        this.function.invoke(result);
    }
}
