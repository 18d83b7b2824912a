package ux;

import android.content.ClipboardManager;
import android.content.Context;

import app.util.ContextIntentsKt;

import kotlin.ResultKt;

/**
 * Static holder that the app's compiled coroutine bodies call under this name. Only the members
 * that built code calls are here, each forwarding to the Kotlin library function it stands for.
 */
public final class d_2 {

    private d_2() {
    }

    /** Rethrows the failure that a resumed coroutine received, as ResultKt.throwOnFailure does. */
    public static void p0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The clipboard service of [context] (app.util's systemClipboard). */
    public static ClipboardManager R(Context context) {
        return ContextIntentsKt.getSystemClipboard(context);
    }
}
