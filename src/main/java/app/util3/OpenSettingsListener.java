/*
 * Click handler for a permission dialog. It dismisses the dialog, then either runs the permission
 * check callback or opens this app's system settings page and calls onDone afterwards.
 */
package app.util3;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import app.permission.PermissionCheckAction;

import kotlin.jvm.functions.Function0;

import app.ui.common.d_2;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final boolean useCallback;
    public final PermissionCheckAction callback;
    public final ComponentActivity activity;
    public final String packageName;
    public final Function0<?> onDone;

    public OpenSettingsListener(boolean useCallback, PermissionCheckAction permissionCheckAction, ComponentActivity componentActivity, String str, Function0<?> onDone) {
        this.useCallback = useCallback;
        this.callback = permissionCheckAction;
        this.activity = componentActivity;
        this.packageName = str;
        this.onDone = onDone;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With useCallback set, only the callback runs, and onDone is not called on that path.
        if (this.useCallback) {
            this.callback.invoke();
        } else {
            ComponentActivity componentActivity = this.activity;
            String str = this.packageName;
            try {
                // The data URI has the form package:<packageName>. FLAG_ACTIVITY_NEW_TASK lets the
                // settings screen start as a task of its own.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.fromParts("package", str, null));
                componentActivity.startActivity(intent);
            } catch (Throwable throwable) {
                // A failed launch does not escape the click handler; the throwable goes to d_2.M.
                d_2.M(throwable);
            }
            // Runs whether or not the settings screen opened.
            this.onDone.invoke();
        }
    }
}
