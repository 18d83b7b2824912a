// Stand-in for ImmersionBar (com.gyf.immersionbar, not served by the registries): only the members the app calls.
package com.gyf.immersionbar;

import android.content.Context;
import android.content.res.Resources;

public final class ImmersionBar {
    private ImmersionBar() {
    }

    /** The system status bar height in pixels, or 0 when the platform does not define one. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
