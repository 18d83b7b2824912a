package app.security;

import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;

import timber.log.Timber;

/**
 * Result of the asynchronous security provider update; a failure is logged and the app goes on
 * with the provider it has.
 */
public final class ProviderInstallCallback implements ProviderInstaller.ProviderInstallListener {

    @Override
    public void onProviderInstalled() {
        Timber.d("security provider installed");
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        Timber.w("security provider install failed: %d", errorCode);
    }
}
