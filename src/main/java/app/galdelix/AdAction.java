/*
 * Composable restart callback that, when invoked with a Composer, redraws the batch selection bar
 * by passing six values captured at construction to AppHelpers.showBatchSelectionBar. Only the
 * Composer and a freshly derived changed mask come from the call, so each invocation of one
 * instance draws with the same arguments. Every index value reaches the same drawing call.
 */
package app.galdelix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ads.Modifier3;
import app.batch3.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdAction implements Function2 {
    public final boolean flag;
    public final int position;
    public final boolean enabled;
    public final Modifier3 source;
    public final int flags;
    public final Function1 callback;
    public final int index;

    /**
     * index only picks a branch in invoke; the other stored values are handed on unchanged to the
     * drawing call.
     */
    public AdAction(boolean flag, int position, boolean enabled, Modifier3 source, int flags, Function1 callback, int changed, int index) {
        this.index = index;
        this.flag = flag;
        this.position = position;
        this.enabled = enabled;
        this.source = source;
        this.flags = flags;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changedFlags;
        boolean flag;
        int position;
        boolean enabled;
        Modifier3 source;
        int flags;
        Function1 callback;


        // Both branches run identical steps, so index 0 and any other value redraw the bar the
        // same way.
        switch (index) {
            case 0: {
                // The first argument must be a Composer and the second an Integer; the Integer is
                // type-checked, and null throws NullPointerException, but its value is not read.
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();

                // The mask given to the composable is derived from the constant 1, not from the
                // Integer passed in.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                flag = this.flag;
                position = this.position;
                enabled = this.enabled;
                source = this.source;
                flags = this.flags;
                callback = this.callback;

                AppHelpers.showBatchSelectionBar(flag, position, enabled, source, flags, callback, composer, changedFlags);
                // Unit satisfies the Function2 result; the drawing is the real effect.
                return Unit.INSTANCE;
            }

            default: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();

                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                flag = this.flag;
                position = this.position;
                enabled = this.enabled;
                source = this.source;
                flags = this.flags;
                callback = this.callback;

                AppHelpers.showBatchSelectionBar(flag, position, enabled, source, flags, callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
