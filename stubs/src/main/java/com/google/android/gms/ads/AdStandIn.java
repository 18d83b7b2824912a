// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): what every ad of
// the stand-in shows. A load answers at once with a placeholder ad (a solid block with the word "Ad"), or with no fill when
// the setting is on (the system property "ads.nofill" = true, or [noFill] set by a test); revenue is always zero.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
     * Shows the full-screen placeholder over the activity: the "Ad" block with a "Close ad" button. [onShown] runs at once,
     * [onClosed] when the ad is closed.
     */
    public static void showFullScreen(Activity activity, Runnable onShown, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.GRAY);
        TextView ad = placeholder(activity);
        layout.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(activity);
        close.setText("Close ad");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(true);
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) onClosed.run();
        });
        dialog.show();
        if (onShown != null) onShown.run();
    }
}
