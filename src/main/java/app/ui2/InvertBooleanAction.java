package app.ui2;

/**
 * Every kind does the same thing: it passes the negation of the value captured at construction.
 * Repeated calls therefore send the same value instead of toggling; for example, value true sends
 * false every time.
 */
public final class InvertBooleanAction implements st.a_2 {
    public final int kind;
    public final st.k_2 callback;
    public final boolean value;

    public InvertBooleanAction(st.k_2 callback, boolean value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return ct.c0_2.a;
            case 1:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return ct.c0_2.a;
            case 2:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return ct.c0_2.a;
            case 3:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return ct.c0_2.a;
            case 4:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return ct.c0_2.a;
            default:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return ct.c0_2.a;
        }
    }
}
