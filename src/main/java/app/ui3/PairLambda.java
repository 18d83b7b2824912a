/*
 * Captures a modifier, two sizes, a Dimension, alpha, a click callback, a color and content, and
 * replays them with the Composer passed to invoke. Kind 0 calls ResultKt.showPairItem and any
 * other kind calls ComposeUiHelpers.showClickableBox, with identical arguments in identical order.
 */
package app.ui3;

import app.ads.Modifier3;
import app.ui.common.ResultKt;
import app.ui4.ComposeUiHelpers;
import composables.ComposableWrapper;
import core.Unit;
import functions.Function0;
import functions.Function2;
import geometry.Dimension;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;

public final class PairLambda implements Function2 {
    /**
     * Chooses the target in invoke: 0 for showPairItem, every other value for showClickableBox.
     */
    public final int kind;
    public final Modifier3 modifier;
    public final long width;
    public final long height;
    public final Dimension style;
    public final float alpha;
    public final Function0 onClick;
    public final long color;
    public final ComposableWrapper content;
    /**
     * Change-flag word; invoke sets its bit 0 and normalizes it once, before choosing a branch.
     */
    public final int flags;

    public PairLambda(Modifier3 modifier, long width, long height, Dimension style, float alpha, Function0 onClick, long color, ComposableWrapper content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.style = style;
        this.alpha = alpha;
        this.onClick = onClick;
        this.color = color;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // Computed before the switch because both branches pass the same value; for example, flags
        // 2 is normalized as 3.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (this.kind) {
            default: {
                Modifier3 modifier = this.modifier;
                long width = this.width;
                long height = this.height;
                Dimension style = this.style;
                float alpha = this.alpha;
                Function0 onClick = this.onClick;
                long color = this.color;
                ComposableWrapper content = this.content;
                // The content wrapper comes after color and before the composer, following the
                // call's parameter order.
                ComposeUiHelpers.showClickableBox(modifier, width, height, style, alpha, onClick, color, content, composer, changed);
                break;
            }
            case 0: {
                Modifier3 modifier = this.modifier;
                long width = this.width;
                long height = this.height;
                Dimension style = this.style;
                float alpha = this.alpha;
                Function0 onClick = this.onClick;
                long color = this.color;
                ComposableWrapper content = this.content;
                // Uses the same arguments as the default branch; only the target composable
                // differs.
                ResultKt.showPairItem(modifier, width, height, style, alpha, onClick, color, content, composer, changed);
            }
        }
        return Unit.INSTANCE;
    }
}
