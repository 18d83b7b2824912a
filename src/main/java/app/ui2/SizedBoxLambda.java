/*
 * Defers CoroutineUtils.showSizedBox with a stored modifier, width, height and click callback
 * until invoke is given the Composer.
 */
package app.ui2;

import app.common.CoroutineUtils;
import ct.Unit;
import o1.Composer;
import st.Function0;
import st.Function2;

public final class SizedBoxLambda implements Function2 {
    public final a2.r_2 modifier;
    public final int width;
    public final int height;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public SizedBoxLambda(final a2.r_2 modifier, final int width, final int height, final Function0 onClick,
            final int changed, final int defaults) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // Setting the lowest bit of changed turns 0 into 1 and leaves odd values alone; defaults
        // is forwarded as stored.
        final int flags = o1.b_2.A(changed | 1);
        final Function0 onClick = this.onClick;
        final int defaults = this.defaults;
        CoroutineUtils.showSizedBox(modifier, width, height, onClick, composer, flags, defaults);
        return Unit.a;
    }
}
