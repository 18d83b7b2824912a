package androidx.core.app;

import android.app.Activity;

/**
 * Static holder that the app's code calls under this name: a is
 * ActivityCompat.shouldShowRequestPermissionRationale.
 */
public final class b_2 {

    private b_2() {
    }

    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
