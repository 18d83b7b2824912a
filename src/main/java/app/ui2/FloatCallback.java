package app.ui2;

/**
 * Zero-argument callback that passes the stored value, boxed as a Float, to action on every call.
 */
public final class FloatCallback implements st.a_2 {
    public final st.k_2 action;
    public final float value;

    public FloatCallback(st.k_2 action, float value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(Float.valueOf(this.value));
        return ct.c0_2.a;
    }
}
