/*
 * Requests read and write access to external storage through an ActivityResultLauncher on the
 * activity that the first Function0 supplies. The constructor calls that function at once and
 * registers the launcher, so it must run while the activity can still register for results, before
 * it is started. hasPermissions checks the same two permissions against the activity it gets
 * lazily through activityProvider. onResume launches the request again only when pendingRequest is
 * set, and clears it first.
 */
package app.permission;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.functions.Function0;

import checks.PermissionChecks;

import delegate.PermissionDelegate;

import helpers.Helpers;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.LambdaDispatcher;

public final class PermissionHelper implements PermissionDelegate {
    public final Function0<?> activity;
    public final Lazy activityProvider;
    public final ActivityResultLauncher launcher;
    public final String message;
    public boolean pendingRequest;
    public final Function0<?> rationaleHandler;
    public final Function0<?> settingsHandler;
    /**
     * The check and the request both use this array, so adding a permission here changes both.
     */
    public final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public final String title;

    public PermissionHelper(Function0<?> mainActivityAction, Function0<?> uiActionFunction, Function0<?> uiActionFunction2, String str, String str2) {
        this.activity = mainActivityAction;
        this.rationaleHandler = uiActionFunction;
        this.settingsHandler = uiActionFunction2;
        this.title = str;
        this.message = str2;
        this.activityProvider = LazyKt.lazy(new PermissionCheckAction(this, 0));
        // The request's answer goes to a LambdaDispatcher bound to this helper with kind 17;
        // registration happens once per helper, and requestPermissions only launches it.
        ActivityResultLauncher registerForActivityResult = ((ComponentActivity) mainActivityAction.invoke()).registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ResultCallback(new LambdaDispatcher(this, 17)));
        this.launcher = registerForActivityResult;
    }

    @Override
    public final void openSettings() {
        Helpers.openSettings(this);
    }

    @Override
    public final boolean hasPermissions() {
        return PermissionChecks.hasPermissions((ComponentActivity) this.activityProvider.getValue(), this.permissions);
    }

    @Override
    public final void requestPermissions() {
        this.launcher.launch(this.permissions);
    }

    @Override
    public final void onResume() {
        if (this.pendingRequest) {
            this.pendingRequest = false;
            requestPermissions();
        }
    }
}
