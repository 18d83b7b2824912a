/*
 * Defers com.bumptech.glide.e_2.r with a stored modifier, image resource id, label and click
 * callback until invoke is handed a Composer.
 */
package app.ui2;

import ct.Unit;
import o1.Composer;
import st.Function0;
import st.Function2;

public final class ImageLoadLambda implements Function2 {
    public final a2.r_2 modifier;
    public final int imageRes;
    public final String label;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ImageLoadLambda(a2.r_2 modifier, int imageRes, String label, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.imageRes = imageRes;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // changed has its lowest bit set before o1.b_2.A, so 2 becomes 3, while defaults is
        // forwarded as stored.
        final int flags = o1.b_2.A(changed | 1);
        final Function0 onClick = this.onClick;
        final int defaults = this.defaults;
        com.bumptech.glide.e_2.r(modifier, imageRes, label, onClick, composer, flags, defaults);
        return Unit.a;
    }
}
