package app.feedback;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.security.ProviderInstaller;

import app.security.ProviderInstallCallback;

import lanrimex.twitter.videoindir.savegif.twdown.R;

/**
 * Runs one task chosen by number. Any number other than 0 and 1 falls to the security provider
 * install.
 */
public final class MainTaskRunnable implements Runnable {
    public final int task;
    public final Context context;

    public MainTaskRunnable(final Context context, int task) {
        this.task = task;
        this.context = context;
    }

    @Override
    public final void run() {

        switch (this.task) {

            case 0:
                // A duration of 0 is Toast.LENGTH_SHORT. Toasts need a Looper thread, so tasks 0
                // and 1 must run on the main thread.
                Toast.makeText(this.context, this.context.getString(R.string.feedback_submit_success), 0).show();
                break;

            case 1:
                Toast.makeText(this.context, this.context.getString(R.string.feedback_submit_fail), 0).show();
                break;

            // Kinds 2 and 3 (AppCompat's per-app locale sync) and 4 and 5 (the profile installer's
            // background write), library lambdas reached only from library code, are cut.
            default:
                // The listener receives the install result asynchronously.
                ProviderInstallCallback listener = new ProviderInstallCallback();
                ProviderInstaller.installIfNeededAsync(this.context, listener);
                break;
        }
    }
}
