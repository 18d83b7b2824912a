/*
 * Captures ten values for a later call to e_2.b and makes that call with the Composer given to
 * invoke.
 */
package app.ui3;

import com.bumptech.glide.e_2;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;

public final class ImageLambda implements Function2 {
    public final String url;
    public final String tag;
    public final String placeholder;
    public final String label;
    public final Function1 shape;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean clipped;
    /**
     * Passed to e_2.b as its final argument.
     */
    public final int size;

    public ImageLambda(String url, String tag, String placeholder, String label, Function1 shape, boolean enabled, Function0 onClick, Function0 onLongClick, boolean clipped, int unused, int size) {
        this.url = url;
        this.tag = tag;
        this.placeholder = placeholder;
        this.label = label;
        this.shape = shape;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.clipped = clipped;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // The change flags come from a fixed constant, not from any stored field, so every
        // invocation passes the same normalized value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(113246209);
        Function1 shape = this.shape;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        Function0 onLongClick = this.onLongClick;
        boolean clipped = this.clipped;
        int size = this.size;
        // The stored size goes last, after the composer and the change flags, while the other
        // values keep their field order.
        e_2.b(this.url, this.tag, this.placeholder, this.label, shape, enabled, onClick, onLongClick, clipped, composer, changed, size);
        return Unit.INSTANCE;
    }
}
