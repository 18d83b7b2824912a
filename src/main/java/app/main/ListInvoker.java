/*
 * Recomposition callback for ComposeUtils.UserAvatarList. It stores the enabled switch, size, user
 * list and changed flags, then replays the call with whatever Composer it is given. Both switch
 * branches pass the same values to the same function, so variant does not change the outcome.
 */
package app.main;

import androidx.compose.runtime.Composer;

import app.batchvip.ComposeUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListInvoker implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final float size;
    public final List users;
    public final int changedFlags;

    public ListInvoker(boolean enabled, float size, List users, int changedFlags, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.size = size;
        this.users = users;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int variant = this.variant;
        // The changed integer argument is only cast; its value plays no part in the call.
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        switch (variant) {
            case 0: {
                // Only the captured flags feed the changed value, with bit 0 set, so a captured 0
                // becomes 1.
                int changed = o1.b_2.A(this.changedFlags | 1);
                boolean enabled = this.enabled;
                float size = this.size;
                List users = this.users;
                ComposeUtils.UserAvatarList(enabled, size, users, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = o1.b_2.A(this.changedFlags | 1);
                boolean enabled = this.enabled;
                float size = this.size;
                List users = this.users;
                ComposeUtils.UserAvatarList(enabled, size, users, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
