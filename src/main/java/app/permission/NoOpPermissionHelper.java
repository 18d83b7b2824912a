/*
 * PermissionDelegate that always reports the permissions as granted and does nothing on request or
 * resume; only openSettings acts, through Helpers.openSettings.
 */
package app.permission;

import delegate.PermissionDelegate;

import helpers.Helpers;

public final class NoOpPermissionHelper implements PermissionDelegate {
    @Override
    public final boolean hasPermissions() {
        return true;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void openSettings() {
        Helpers.openSettings(this);
    }

    @Override
    public final void requestPermissions() {
    }
}
