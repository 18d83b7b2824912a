package app.ui.common;

import kotlin.ResultKt;

/**
 * Static holder that compiled coroutine bodies call under this name. Only the members that built
 * code calls are here, each forwarding to the Kotlin library function it stands for.
 */
public final class d_2 {

    private d_2() {
    }

    /** Rethrows the failure that a resumed coroutine received, as ResultKt.throwOnFailure does. */
    public static void p0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Wraps a caught failure as a failed Result, as ResultKt.createFailure does (runCatching). */
    public static Object M(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
