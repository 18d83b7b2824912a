/*
 * Captures the twelve arguments of ResultKt.showSizedItem and replays them with the Composer
 * passed to invoke, followed by two normalized change-flag words.
 */
package app.ui3;

import app.ads.Modifier3;
import app.ui.common.ResultKt;
import core.Unit;
import functions.Function0;
import functions.Function2;
import geometry.Dimension;
import painting.Painter;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;

public final class SizedLambda implements Function2 {
    public final Modifier3 modifier;
    public final String label;
    public final long width;
    public final long height;
    public final Dimension color;
    public final long fontSize;
    public final float weight;
    public final long letterSpacing;
    public final Painter brush;
    public final long alpha;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * First change-flag word; invoke sets its bit 0 before normalizing it.
     */
    public final int flags;
    /**
     * Second change-flag word; invoke normalizes it as stored.
     */
    public final int changed;

    public SizedLambda(Modifier3 modifier, String label, long width, long height, Dimension color, long fontSize, float weight, long letterSpacing, Painter brush, long alpha, boolean enabled, Function0 onClick, int flags, int changed) {
        this.modifier = modifier;
        this.label = label;
        this.width = width;
        this.height = height;
        this.color = color;
        this.fontSize = fontSize;
        this.weight = weight;
        this.letterSpacing = letterSpacing;
        this.brush = brush;
        this.alpha = alpha;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Casting anything other than a Composer throws ClassCastException.
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // Worked example: flags 4 goes in as updateChangedFlags(5), while changed 0 goes in as
        // updateChangedFlags(0).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed);
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        // The order of the long arguments matters: width, height, fontSize, letterSpacing and
        // alpha are all long, so swapping two of them would still compile.
        ResultKt.showSizedItem(this.modifier, this.label, this.width, this.height, this.color, this.fontSize, this.weight, this.letterSpacing, this.brush, this.alpha, enabled, onClick, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
