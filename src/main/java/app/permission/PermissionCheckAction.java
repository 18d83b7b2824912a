/*
 * Small Function0 bound to one PermissionHelper, with kind choosing the job. Kind 0 returns what
 * the helper's activity function gives, and any other kind launches the helper's permission
 * request and returns Unit, so one class serves both as a value supplier and as an action.
 */
package app.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionCheckAction implements Function0 {
    public final int kind;
    public final PermissionHelper this$0;

    public PermissionCheckAction(PermissionHelper permissionHelper, int i) {
        this.kind = i;
        this.this$0 = permissionHelper;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Supplies the activity for the lazy permission check.
                PermissionHelper permissionHelper = this.this$0;
                return permissionHelper.activity.invoke();
            default:
                PermissionHelper permissionHelper2 = this.this$0;
                permissionHelper2.requestPermissions();
                return Unit.INSTANCE;
        }
    }
}
