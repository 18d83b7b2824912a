/*
 * Captures the arguments of one of two layout-block composables and replays them with the Composer
 * passed to invoke. Kind 0 calls showLayoutBlock and any other kind calls showLayoutBlockSmall.
 * Both receive the same values in the same order, so only the target differs.
 */
package app.ui3;

import app.ads.Modifier3;
import app.darktheme.DownloaderColorScheme;
import app.ui.common.ResultKt;
import core.Unit;
import functions.Function0;
import functions.Function2;
import geometry.Dimension;
import painting.Painter;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;

public final class LayoutLambda implements Function2 {
    /**
     * Chooses the target in invoke: 0 for showLayoutBlock, every other value for
     * showLayoutBlockSmall.
     */
    public final int kind;
    public final Modifier3 modifier;
    public final String label;
    public final DownloaderColorScheme colors;
    public final long width;
    public final long height;
    public final Dimension padding;
    public final long spacing;
    public final float weight;
    public final long alpha;
    public final Painter brush;
    public final long elevation;
    public final Function0 onClick;
    /**
     * First change-flag word; invoke sets its bit 0 before normalizing it.
     */
    public final int flags;
    /**
     * Second change-flag word; invoke normalizes it without forcing any bit.
     */
    public final int changed;
    /**
     * Third change-flag word; passed through as stored, without updateChangedFlags.
     */
    public final int changed2;

    public LayoutLambda(Modifier3 modifier, String label, DownloaderColorScheme colors, long width, long height, Dimension padding, long spacing, float weight, long alpha, Painter brush, long elevation, Function0 onClick, int flags, int changed, int changed2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.colors = colors;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.spacing = spacing;
        this.weight = weight;
        this.alpha = alpha;
        this.brush = brush;
        this.elevation = elevation;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        // The second argument must be an Integer, or the cast throws ClassCastException.
        Integer changedValue = (Integer)changedArg;
        switch (kind) {
            default: {
                changedValue.intValue();
                // Worked example: flags 6 and changed 2 give updateChangedFlags(7) and
                // updateChangedFlags(2), while changed2 goes out as it is.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed);
                Function0 onClick = this.onClick;
                int changedFlags2 = this.changed2;
                // The three flag words follow the composer in the order flags, changed, changed2,
                // which is the order of the call's trailing parameters.
                ResultKt.showLayoutBlockSmall(this.modifier, this.label, this.colors, this.width, this.height, this.padding, this.spacing, this.weight, this.alpha, this.brush, this.elevation, onClick, composer, changedFlags, changedFlags1, changedFlags2);
                break;
            }
            case 0: {
                changedValue.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed);
                Function0 onClick = this.onClick;
                int changedFlags2 = this.changed2;
                // Uses the same arguments and flag handling as the default branch; only the target
                // composable differs.
                ResultKt.showLayoutBlock(this.modifier, this.label, this.colors, this.width, this.height, this.padding, this.spacing, this.weight, this.alpha, this.brush, this.elevation, onClick, composer, changedFlags, changedFlags1, changedFlags2);
            }
        }
        return Unit.INSTANCE;
    }
}
