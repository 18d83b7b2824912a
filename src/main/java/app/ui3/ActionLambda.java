/*
 * Defers one of two composable calls: a stored modifier, text and callback are captured at
 * construction and replayed when invoke is called with a Composer, with kind choosing the target.
 * Kind 0 renders ComposeUiHelpers.TitleBar; any other kind renders
 * DownloadUiKt.renderActionButton.
 */
package app.ui3;

import app.ads.Modifier3;
import app.download.ui4.DownloadUiKt;
import app.ui4.ComposeUiHelpers;
import core.Unit;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;

public final class ActionLambda implements Function2 {
    /**
     * Selects the target in invoke: 0 for TitleBar, every other value for renderActionButton.
     */
    public final int kind;
    public final Modifier3 modifier;
    public final String text;
    public final Function0 content;
    public final int flags;

    public ActionLambda(Modifier3 modifier, String text, Function0 content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        // The second argument must be an Integer, or this cast throws ClassCastException.
        Integer changedValue = (Integer)changedArg;
        int changed;
        Modifier3 modifier;
        Function0 content;
        switch (kind) {
            default: {
                changedValue.intValue();
                // Bit 0 of the stored flags is set before updateChangedFlags normalizes them; for
                // example, flags 4 goes in as 5.
                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                modifier = this.modifier;
                String text = this.text;
                content = this.content;
                DownloadUiKt.renderActionButton(modifier, text, content, composer, changed);
                break;
            }
            case 0: {
                changedValue.intValue();
                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                modifier = this.modifier;
                String text = this.text;
                content = this.content;
                ComposeUiHelpers.TitleBar(modifier, text, content, composer, changed);
            }
        }
        return Unit.INSTANCE;
    }
}
