/*
 * Drives the close countdown of a native interstitial ad activity: about once a second it rewrites
 * the activity's countdown text, and on finish it hides that view, shows the close icon, sets the
 * activity's countdownFinished flag and closes the ad when autoClose resolves to true.
 */
package ads.nativeinterstitial;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerix.android.basead3.ui.CustomNativeIntAdActivity;

import kotlin.Result;

import lanrimex.twitter.videoindir.savegif.twdown.R;

import kotlin.ResultKt;

public final class CloseCountdownTimer extends CountDownTimer {
    public final CustomNativeIntAdActivity activity;

    public CloseCountdownTimer(CustomNativeIntAdActivity customNativeIntAdActivity, long millisInFuture) {
        // The 1000 ms interval makes onTick fire roughly once per second of millisInFuture.
        super(millisInFuture, 1000L);
        this.activity = customNativeIntAdActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Object closeButton;
        int initMarker = CustomNativeIntAdActivity.INIT_MARKER;
        CustomNativeIntAdActivity customNativeIntAdActivity = this.activity;
        View countdownView = customNativeIntAdActivity.getCountdownView();
        if (countdownView != null) {
            // 8 is View.GONE, so the countdown also gives up its layout space.
            countdownView.setVisibility(8);
        }
        try {
            closeButton = (ImageView) customNativeIntAdActivity.findViewById(R.id.ivClose);
        } catch (Throwable throwable) {
            closeButton = ResultKt.createFailure(throwable);
        }
        // A lookup or cast that threw is held as a Result.Failure and becomes null here, so a
        // failed findViewById skips showing the icon instead of crashing.
        ImageView imageView = (ImageView) (closeButton instanceof Result.Failure ? null : closeButton);
        if (imageView != null) {
            // 0 is View.VISIBLE.
            imageView.setVisibility(0);
        }
        customNativeIntAdActivity.countdownFinished = true;
        if (((Boolean) customNativeIntAdActivity.autoClose.getValue()).booleanValue()) {
            customNativeIntAdActivity.closeAd();
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        int initMarker = CustomNativeIntAdActivity.INIT_MARKER;
        CustomNativeIntAdActivity customNativeIntAdActivity = this.activity;
        TextView countdownView = customNativeIntAdActivity.getCountdownView();
        if (countdownView != null) {
            // Integer division drops the fraction and adding one makes the label end at 1 rather
            // than 0: 4,300 ms left gives 4 + 1 = 5.
            countdownView.setText(customNativeIntAdActivity.formatCountdown(((int) (millisUntilFinished / 1000)) + 1));
        }
    }
}
