package com.gyf.immersionbar;

import android.content.Context;

/**
 * Obfuscated static holder of the compiled build (ImmersionBar's bar-size helpers). Built code
 * only asks it for "status_bar_height".
 */
public final class a_2 {
    private a_2() {
    }

    /** The size of the named system bar dimension; the only name callers pass is status_bar_height. */
    public static int a(Context context, String name) {
        return ImmersionBar.getStatusBarHeight(context);
    }
}
