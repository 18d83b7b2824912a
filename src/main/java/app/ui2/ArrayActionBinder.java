/*
 * Adapts a call to FeedbackDialogs.showItems into a two-argument function. invoke casts its first
 * argument to o1.n_2, ignores the second, and forwards the stored fields with a fixed 3 as the
 * third argument.
 */
package app.ui2;

import java.util.ArrayList;

public final class ArrayActionBinder implements st.n_2 {
    public final int $$changed;
    public final st.n_2 action;
    public final int count;
    public final boolean enabled;
    public final ArrayList items;
    public final st.a_2 onPrimary;
    public final int start;

    public ArrayActionBinder(int start, int count, st.n_2 action, ArrayList items, boolean enabled, st.a_2 onPrimary, int changed) {
        this.start = start;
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
        // The stored changed value is ORed with 1 before o1.b_2.A sees it, so bit 0 is always set
        // on what A receives.
        int changed = o1.b_2.A(this.$$changed | 1);
        FeedbackDialogs.showItems(this.start, this.count, 3, this.action, this.items, this.enabled, this.onPrimary, composer, changed);
        // The same constant is returned whatever showItems did.
        return ct.c0_2.a;
    }
}
