/*
 * Composable content lambda that passes the enabled state, count and flag to
 * com.bumptech.glide.c_2.s. The constructor takes count first, but the call puts enabled first.
 */
package app.ui.action;

import ct.Unit;

import o1.Composer;

public final class ToggleLambda implements st.Function2 {
    public final int variant;
    public final boolean enabled;
    public final int count;
    public final boolean flag;

    public ToggleLambda(int count, boolean enabled, boolean flag, int flags, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.count = count;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // Variant 0 and every other value run identical code, so the variant has no effect on the
        // output.
        switch (variant) {
            case 0:
                {
                    int changed = o1.b_2.A(1);
                    int count = this.count;
                    boolean flag = this.flag;
                    // The changed value is fixed at A(1) and does not depend on the flags passed
                    // to the constructor.
                    com.bumptech.glide.c_2.s(enabled, count, flag, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = o1.b_2.A(1);
                    int count = this.count;
                    boolean flag = this.flag;
                    com.bumptech.glide.c_2.s(enabled, count, flag, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
