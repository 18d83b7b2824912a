/*
 * Holds a speed, a label and a selection callback and composes AppHelpers.showSpeedSelector with
 * them when invoke receives a Composer.
 */
package app.ui2;

import app.batch3.AppHelpers;
import ct.Unit;
import o1.Composer;
import st.Function1;
import st.Function2;

public final class TextStyleLambda implements Function2 {
    public final int variant;
    /**
     * speed is a float passed to showSpeedSelector unchanged, and onSelect takes one argument.
     */
    public final float speed;
    public final String label;
    public final Function1 onSelect;
    public final int changed;

    public TextStyleLambda(final float speed, final String label, final Function1 onSelect, final int changed,
            final int variant) {
        this.variant = variant;
        this.speed = speed;
        this.label = label;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final Composer composer = (Composer) o;
        // Both branches make the identical call, so variant does not change what is shown.
        switch (variant) {
            case 0: {
                // changed | 1 sets the lowest bit before o1.b_2.A, so 8 becomes 9.
                final int flags = o1.b_2.A(changed | 1);
                final String label = this.label;
                final Function1 onSelect = this.onSelect;
                AppHelpers.showSpeedSelector(speed, label, onSelect, composer, flags);
                return Unit.a;
            }
            default: {
                final int flags = o1.b_2.A(changed | 1);
                final String label = this.label;
                final Function1 onSelect = this.onSelect;
                AppHelpers.showSpeedSelector(speed, label, onSelect, composer, flags);
                return Unit.a;
            }
        }
    }
}
