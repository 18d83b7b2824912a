/*
 * Captures the arguments of an AppHelpers.CheckboxItem call and replays them with the Composer
 * passed to invoke.
 */
package app.ui3;

import app.ads.Modifier3;
import app.batch3.AppHelpers;
import core.Unit;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;

public final class FlagLambda implements Function2 {
    public final Modifier3 modifier;
    public final boolean enabled;
    public final boolean selected;
    public final long duration;
    public final Function1 shape;
    public final int flags;
    /**
     * A second group of change flags, passed to CheckboxItem unchanged, unlike flags.
     */
    public final int changed;

    public FlagLambda(Modifier3 modifier, boolean enabled, boolean selected, long duration, Function1 shape, int flags, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.duration = duration;
        this.shape = shape;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // Bit 0 is set on flags before normalizing, so 8 becomes 9; only this group goes through
        // updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function1 shape = this.shape;
        int changed = this.changed;
        // Argument order matters: modifier, enabled, selected, duration and shape come first, then
        // the composer and both flag words.
        AppHelpers.CheckboxItem(this.modifier, this.enabled, this.selected, this.duration, shape, composer, changedFlags, changed);
        return Unit.INSTANCE;
    }
}
