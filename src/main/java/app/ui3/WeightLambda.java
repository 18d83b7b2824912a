/*
 * Captures a modifier and weight for ComposeUtils.SpacerBox and replays them with the Composer
 * passed to invoke.
 */
package app.ui3;

import app.ads.Modifier3;
import app.batchvip.ComposeUtils;
import core.Unit;
import functions.Function2;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;

public final class WeightLambda implements Function2 {
    public final Modifier3 modifier;
    public final float weight;
    public final int flags;
    public final int changed;

    public WeightLambda(Modifier3 modifier, float weight, int flags, int changed) {
        this.modifier = modifier;
        this.weight = weight;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // Only flags gets bit 0 set and is normalized, while changed goes to SpacerBox as stored;
        // for example, flags 2 goes in as updateChangedFlags(3).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        float weight = this.weight;
        int changed = this.changed;
        ComposeUtils.SpacerBox(this.modifier, weight, composer, changedFlags, changed);
        return Unit.INSTANCE;
    }
}
