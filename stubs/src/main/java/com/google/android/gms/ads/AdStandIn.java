// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): what every ad of
// the stand-in shows. A load answers at once with a placeholder ad (a solid block with the word "Ad"), or with no fill when
// the setting is on (the system property "ads.nofill" = true, or [noFill] set by a test); revenue is always zero.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdStandIn {
    /** When true every load ends in no fill; when null the system property "ads.nofill" decides. */
    public static volatile Boolean noFill;

    private AdStandIn() {
    }

    public static boolean isNoFill() {
        Boolean set = noFill;
        return set != null ? set : Boolean.getBoolean("ads.nofill");
    }

    /** The error a load reports when there is no fill (AdMob's ERROR_CODE_NO_FILL). */
    public static LoadAdError noFillError() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** The zero paid value every shown placeholder reports. */
    public static AdValue zeroValue() {
        return new AdValue(0, "USD", 0L);
    }

    /** The placeholder: a solid grey block with the word "Ad". */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /**
     * Shows the full-screen placeholder in the SDK's own screen (AdActivity, started from [activity]): the "Ad" block with a
     * "Close ad" button. [onShown] runs when it opens, [onClosed] when it is closed.
     */
    public static void showFullScreen(Activity activity, Runnable onShown, Runnable onClosed) {
        int id = AdActivity.register(onShown, onClosed);
        activity.startActivity(new Intent(activity, AdActivity.class).putExtra(AdActivity.EXTRA_AD, id));
    }

    /**
     * Shows a full-screen ad's placeholder for its [callback] and [paid] listener (either may be null): shown, impression
     * and a zero paid value when it opens, dismissed when it is closed.
     */
    public static void showFullScreen(Activity activity, FullScreenContentCallback callback, OnPaidEventListener paid) {
        showFullScreen(activity, () -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paid != null) paid.onPaidEvent(zeroValue());
        }, () -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
