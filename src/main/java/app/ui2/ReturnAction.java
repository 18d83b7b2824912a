/*
 * Wraps a no-argument st.a_2, calls it exactly once per invoke, and decides by kind what to
 * return.
 */
package app.ui2;

public final class ReturnAction implements st.a_2 {
    public final int kind;
    public final st.a_2 source;

    public ReturnAction(int kind, st.a_2 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1, and any kind other than 2 or 3, call source and return ct.c0_2.a,
            // dropping its result.
            case 0:
                this.source.invoke();
                return ct.c0_2.a;
            case 1:
                this.source.invoke();
                return ct.c0_2.a;
            case 2:
                // The result must be a qv.n_2, or the cast throws. When it is also a qv.j_2 it is
                // replaced by that object's h() result; otherwise it is returned as is.
                qv.n_2 deferred = (qv.n_2) this.source.invoke();
                return deferred instanceof qv.j_2 ? ((qv.j_2) deferred).h() : deferred;
            case 3:
                // The result must be an Iterable; it is passed to dt.q_2.d1, and that call's value
                // is returned.
                return dt.q_2.d1((Iterable) this.source.invoke());
            default:
                this.source.invoke();
                return ct.c0_2.a;
        }
    }
}
