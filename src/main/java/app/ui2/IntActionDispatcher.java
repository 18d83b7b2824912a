/*
 * Routes a two-argument call to one of three renderers by kind, passing enabled and callback
 * through. Kinds come in identical pairs: 0 and 1 go to DatabaseProvider.showAction, and 2 and 3
 * go to com.bumptech.glide.d_2.d. Kind 4 and every other kind go to com.bumptech.glide.c_2.h.
 */
package app.ui2;

import database.DatabaseProvider;

public final class IntActionDispatcher implements st.n_2 {
    public final int kind;
    public final boolean enabled;
    public final st.a_2 callback;

    public IntActionDispatcher(boolean enabled, st.a_2 callback, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The cast happens before the switch, so a first argument that is not an o1.n_2 fails for
        // every kind.
        o1.n_2 composer = (o1.n_2) obj;
        switch (kind) {
            case 0: {
                // Kinds 0 and 1 pass 1 to o1.b_2.A.
                int changed = o1.b_2.A(1);
                DatabaseProvider.showAction(this.enabled, this.callback, composer, changed);
                return ct.c0_2.a;
            }
            case 1: {
                int changed = o1.b_2.A(1);
                DatabaseProvider.showAction(this.enabled, this.callback, composer, changed);
                return ct.c0_2.a;
            }
            case 2: {
                // Kinds 2 and 3 pass 49 instead.
                int changed = o1.b_2.A(49);
                com.bumptech.glide.d_2.d(this.enabled, this.callback, composer, changed);
                return ct.c0_2.a;
            }
            case 3: {
                int changed = o1.b_2.A(49);
                com.bumptech.glide.d_2.d(this.enabled, this.callback, composer, changed);
                return ct.c0_2.a;
            }
            case 4: {
                // Kind 4 and the default pass 1, like kinds 0 and 1.
                int changed = o1.b_2.A(1);
                com.bumptech.glide.c_2.h(this.enabled, this.callback, composer, changed);
                return ct.c0_2.a;
            }
            default: {
                int changed = o1.b_2.A(1);
                com.bumptech.glide.c_2.h(this.enabled, this.callback, composer, changed);
                return ct.c0_2.a;
            }
        }
    }
}
