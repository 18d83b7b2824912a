/*
 * Captures two ints and a callback and replays them with the Composer passed to invoke, choosing
 * one of three targets by kind. Kind 0 calls SpecialComposables.renderSection, kind 1 calls
 * ResultKt.showHeader and any other kind calls AnalyticsReporter.reportEvent.
 */
package app.ui3;

import app.http.AnalyticsReporter;
import app.ui.common.ResultKt;
import core.Unit;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import sections.SpecialComposables;

public final class RenderLambda implements Function2 {
    /**
     * Chooses the target in invoke and also the change-flag constant: 7 for kinds 0 and 1, and 1
     * otherwise.
     */
    public final int kind;
    public final int primary;
    public final int secondary;
    public final Function0 content;

    public RenderLambda(int primary, int secondary, Function0 content, int unused, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        switch (kind) {
            default: {
                // The default branch normalizes a fixed 1, not the 7 used by kinds 0 and 1.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 content = this.content;
                int primary = this.primary;
                int secondary = this.secondary;
                // Every target takes the values in the same order: primary, secondary, change
                // flags, composer, then the callback.
                AnalyticsReporter.reportEvent(primary, secondary, changed, composer, content);
                break;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(7);
                Function0 content = this.content;
                int primary = this.primary;
                int secondary = this.secondary;
                // Same argument order as the other branches, with the change flags built from 7.
                ResultKt.showHeader(primary, secondary, changed, composer, content);
                break;
            }
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(7);
                Function0 content = this.content;
                int primary = this.primary;
                int secondary = this.secondary;
                SpecialComposables.renderSection(primary, secondary, changed, composer, content);
            }
        }
        return Unit.INSTANCE;
    }
}
