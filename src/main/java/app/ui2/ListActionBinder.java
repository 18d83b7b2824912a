/*
 * Adapts a call to FeedbackDialogs.showItems into a two-argument function, forwarding start, end
 * and count in that order along with the action, items, enabled flag and callback. invoke casts
 * its first argument to o1.n_2 and ignores the second.
 */
package app.ui2;

import java.util.ArrayList;

public final class ListActionBinder implements st.n_2 {
    public final st.n_2 action;
    public final int count;
    public final int end;
    public final boolean enabled;
    public final ArrayList items;
    public final st.a_2 onPrimary;
    public final int start;
    public final int $$changed;

    public ListActionBinder(int start, int end, int count, st.n_2 action, ArrayList items, boolean enabled, st.a_2 onPrimary, int changed) {
        this.start = start;
        this.end = end;
        this.count = count;
        this.action = action;
        this.items = items;
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o1.n_2 composer = (o1.n_2) obj;
        // ORing with 1 sets bit 0 of the stored changed value before o1.b_2.A; for a stored 6 the
        // argument becomes 7.
        int changed = o1.b_2.A(this.$$changed | 1);
        FeedbackDialogs.showItems(this.start, this.end, this.count, this.action, this.items, this.enabled, this.onPrimary, composer, changed);
        // The same constant is returned regardless of what showItems did.
        return ct.c0_2.a;
    }
}
