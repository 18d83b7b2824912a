/*
 * Captures a modifier, painter, weight and enabled flag for ImageRenderer.drawImage and replays
 * them with the Composer passed to invoke.
 */
package app.ui3;

import app.ads.Modifier3;
import core.Unit;
import functions.Function2;
import imaging.ImageRenderer;
import painting.Painter;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;

public final class WrapperLambda implements Function2 {
    public final Modifier3 modifier;
    public final Painter content;
    public final float weight;
    public final boolean enabled;
    public final int flags;
    public final int changed;

    public WrapperLambda(Modifier3 modifier, Painter content, float weight, boolean enabled, int flags, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.weight = weight;
        this.enabled = enabled;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // Only flags gets bit 0 set and is normalized; changed is passed as stored, after the
        // normalized word.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        boolean enabled = this.enabled;
        int changed = this.changed;
        // The painter goes second and the weight third, following drawImage's parameter order, and
        // both flag words follow the composer.
        ImageRenderer.drawImage(this.modifier, this.content, this.weight, enabled, composer, changedFlags, changed);
        return Unit.INSTANCE;
    }
}
