package ob;

import kotlin.jvm.internal.Intrinsics;

/** kotlin's Intrinsics under the app.x build's member names. */
public final class k {
    private k() {
    }

    /** checkNotNullParameter(value, name). */
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
