/*
 * Holds the arguments of AppHelpers.showValueControl, which are a modifier, two callbacks, a float
 * value, a label and an enabled state, and composes that control once invoke supplies the
 * Composer.
 */
package app.ui2;

import app.batch3.AppHelpers;
import ct.Unit;
import o1.Composer;
import st.Function0;
import st.Function1;
import st.Function2;

public final class FloatTextLambda implements Function2 {
    public final a2.r_2 modifier;
    public final Function1 onChange;
    public final Function0 onDone;
    /**
     * value is forwarded unchanged, together with onChange and onDone.
     */
    public final float value;
    public final String label;
    public final boolean enabled;

    public FloatTextLambda(final a2.r_2 modifier, final Function1 onChange, final Function0 onDone, final float value,
            final String label, final boolean enabled, final int changed) {
        this.modifier = modifier;
        this.onChange = onChange;
        this.onDone = onDone;
        this.value = value;
        this.label = label;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // The value passed through o1.b_2.A is always 1, independent of any stored field.
        final int flags = o1.b_2.A(1);
        final String label = this.label;
        final boolean enabled = this.enabled;
        AppHelpers.showValueControl(modifier, onChange, onDone, value, label, enabled, composer, flags);
        return Unit.a;
    }
}
