/*
 * Supplies one value from the launching intent of a native interstitial ad activity, chosen by
 * kind: 0 gives the placement string, 1 the countdown length, 2 whether the ad can be closed, and
 * any other kind whether it closes itself. Each read falls back to a default both when the intent
 * is null and when the extra is absent, so invoke never returns null.
 */
package ads.nativeinterstitial;

import android.app.Activity;
import android.content.Intent;

import com.synerix.android.basead3.ui.CustomNativeIntAdActivity;

import kotlin.jvm.functions.Function0;

public final class IntentExtraReader implements Function0 {
    /**
     * Selects the extra; every value above 2 falls to the auto-close branch.
     */
    public final int kind;
    public final CustomNativeIntAdActivity activity;

    public IntentExtraReader(CustomNativeIntAdActivity customNativeIntAdActivity, int kind) {
        this.kind = kind;
        this.activity = customNativeIntAdActivity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                int initMarker = CustomNativeIntAdActivity.INIT_MARKER;
                Intent intent = activity.getIntent();
                String str = null;
                if (intent != null) {
                    str = intent.getStringExtra("native_int_ad_placement");
                }
                // An absent placement becomes the empty string.
                return str == null ? "" : str;
            case 1:
                int initMarker1 = CustomNativeIntAdActivity.INIT_MARKER;
                Intent intent2 = activity.getIntent();
                if (intent2 != null) {
                    // Defaults to 5 when the extra is missing, the same value as the null-intent
                    // fallback below.
                    return Integer.valueOf(intent2.getIntExtra("native_int_timing_count", 5));
                }
                return 5;
            case 2:
                int initMarker2 = CustomNativeIntAdActivity.INIT_MARKER;
                Intent intent3 = activity.getIntent();
                if (intent3 != null) {
                    return Boolean.valueOf(intent3.getBooleanExtra("native_int_can_close", true));
                }
                return Boolean.TRUE;
            default:
                int initMarker3 = CustomNativeIntAdActivity.INIT_MARKER;
                Intent intent4 = activity.getIntent();
                if (intent4 != null) {
                    return Boolean.valueOf(intent4.getBooleanExtra("native_int_auto_close", true));
                }
                return Boolean.TRUE;
        }
    }
}
