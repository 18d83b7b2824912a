/*
 * Replays a ComposeShowKt.SpeedTestToggle call with the enabled, alpha, modifier and onClick
 * values fixed at construction. invoke casts its first argument to o1.n_2 and passes it through.
 * It unboxes the Integer second argument without using it and supplies o1.b_2.A(55) as the final
 * argument.
 */
package app.main;

import im.ComposeShowKt;

public final class SpeedTestToggle implements st.n_2 {
    public final float alpha;
    public final boolean enabled;
    public final st.a_2 onClick;
    public final s0.d_2 modifier;

    public SpeedTestToggle(boolean enabled, float alpha, s0.d_2 modifier, st.a_2 onClick, int i) {
        this.enabled = enabled;
        this.alpha = alpha;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int updateChangedFlags = o1.b_2.A(55);
        s0.d_2 modifier = this.modifier;
        st.a_2 function0 = this.onClick;

        ComposeShowKt.SpeedTestToggle(
                this.enabled, this.alpha, modifier, function0, (o1.n_2) obj, updateChangedFlags);
        return ct.c0_2.a;
    }
}
