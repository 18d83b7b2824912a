/*
 * Routes a two-argument call to one of two dialog renderers by kind. Each branch casts the first
 * argument to o1.n_2, ignores the second, and passes enabled, action and both callbacks through
 * unchanged. The changed constructor argument is not stored, so each branch supplies its own
 * constant to o1.b_2.A.
 */
package app.ui2;

import app.util.CommonUtils;
import dialogs.ConfirmDialogs;

public final class DualArgAction implements st.n_2 {
    public final int kind;
    public final String action;
    public final boolean enabled;
    public final st.a_2 onPrimary;
    public final st.a_2 onSecondary;

    public DualArgAction(boolean enabled, String action, st.a_2 onPrimary, st.a_2 onSecondary, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.action = action;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kinds 0 and 1 behave identically: both render ConfirmDialogs.show with 3457 passed
            // to o1.b_2.A.
            case 0: {
                o1.n_2 composer = (o1.n_2) obj;
                int changed = o1.b_2.A(3457);
                ConfirmDialogs.show(this.enabled, this.action, this.onPrimary, this.onSecondary, composer, changed);
                return ct.c0_2.a;
            }
            case 1: {
                o1.n_2 composer = (o1.n_2) obj;
                int changed = o1.b_2.A(3457);
                ConfirmDialogs.show(this.enabled, this.action, this.onPrimary, this.onSecondary, composer, changed);
                return ct.c0_2.a;
            }
            // Any kind other than 0 or 1 renders the subscribe-success dialog and passes 1 to
            // o1.b_2.A.
            default: {
                o1.n_2 composer = (o1.n_2) obj;
                int changed = o1.b_2.A(1);
                CommonUtils.showSubscribeSuccessDialog(this.enabled, this.action, this.onPrimary, this.onSecondary, composer, changed);
                return ct.c0_2.a;
            }
        }
    }
}
