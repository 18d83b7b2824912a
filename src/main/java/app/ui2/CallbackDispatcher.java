/*
 * Turns a two-argument call into a composable render chosen by kind. invoke casts its first
 * argument to o1.n_2 and ignores the second. target must have the type that the chosen branch
 * casts to, or the call fails with ClassCastException.
 */
package app.ui2;

public final class CallbackDispatcher implements st.n_2 {
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public final long offset;
    public final st.k_2 callback;

    public CallbackDispatcher(Object target, boolean enabled, long offset, st.k_2 callback, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                o1.n_2 composer = (o1.n_2) obj;
                // Kind 0 passes 1 to o1.b_2.A and casts target to ct.l.
                int changed = o1.b_2.A(1);
                FeedbackDialogs.IssueItem((ct.l) this.target, this.enabled, this.offset, this.callback, composer, changed);
                return ct.c0_2.a;
            }
            default: {
                o1.n_2 composer = (o1.n_2) obj;
                // Every kind other than 0 passes 385 to o1.b_2.A instead, and casts target to
                // a2.r_2.
                int changed = o1.b_2.A(385);
                com.bumptech.glide.e_2.d((a2.r_2) this.target, this.enabled, this.offset, this.callback, composer, changed);
                return ct.c0_2.a;
            }
        }
    }
}
