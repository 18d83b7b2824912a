/*
 * Stores every argument of CommonUtils.showActionDialog so the dialog can be composed later by a
 * Function2 that receives the Composer first. invoke forwards the stored strings, flags and both
 * callbacks unchanged, except that changed has its lowest bit set first.
 */
package app.ui2;

import app.util.CommonUtils;
import ct.Unit;
import o1.Composer;
import st.Function0;
import st.Function2;

public final class ComposeActionLambda implements Function2 {
    public final int variant;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final String title;
    public final String message;
    public final String confirmText;
    public final String dismissText;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaults;

    public ComposeActionLambda(boolean primaryFlag, boolean secondaryFlag, String title, String message, String confirmText,
            String dismissText, Function0 onConfirm, Function0 onDismiss, int changed, int defaults, int variant) {
        // variant is kept as given, but invoke makes the same showActionDialog call for 0 and for
        // every other value, so it does not change the result.
        this.variant = variant;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (variant) {
            case 0: {
                final Composer composer = (Composer) o;
                // changed | 1 sets the lowest bit before o1.b_2.A receives it, so 4 becomes 5 and
                // 5 stays 5; defaults is forwarded untouched.
                final int flags = o1.b_2.A(changed | 1);
                final Function0 onDismiss = this.onDismiss;
                final int defaults = this.defaults;
                CommonUtils.showActionDialog(primaryFlag, secondaryFlag, title, message, confirmText, dismissText,
                        onConfirm, onDismiss, composer, flags, defaults);
                return Unit.a;
            }
            default: {
                final Composer composer = (Composer) o;
                final int flags = o1.b_2.A(changed | 1);
                final Function0 onDismiss = this.onDismiss;
                final int defaults = this.defaults;
                CommonUtils.showActionDialog(primaryFlag, secondaryFlag, title, message, confirmText, dismissText,
                        onConfirm, onDismiss, composer, flags, defaults);
                return Unit.a;
            }
        }
    }
}
