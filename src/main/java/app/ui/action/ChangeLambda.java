/*
 * Composable content lambda whose variant, given at construction, chooses which composable to draw
 * with the stored fields cast to that callee's types. Variants 0 and 1 make the same
 * ResourceDownloadPanel call with identical arguments, and any other variant calls PanelLayout.
 * The second invoke argument is ignored, the changed value always comes from a fixed constant, and
 * each branch returns Unit.
 */
package app.ui.action;

import app.ads.Modifier3;
import app.detect.DetectResult;
import app.download.ui.DownloadUtils;
import app.main.MainViewModel;
import app.ui.layout.PanelLayouts;

import ct.Function;
import ct.Unit;

import o1.Composer;

import st.Function0;
import st.Function1;
import st.Function2;
import st.Function3;

public final class ChangeLambda implements Function2 {
    public final int variant;
    public final Object owner;
    public final Object context;
    public final Function1 onChange;
    public final Function2 action;
    public final Function3 onUpdate;
    public final Function dispatcher;

    public ChangeLambda(Object owner, Object context, Function1 onChange, Function2 action, Function3 onUpdate, Function dispatcher, int flags, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.context = context;
        this.onChange = onChange;
        this.action = action;
        this.onUpdate = onUpdate;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A variant of 0 or 1 gives the same result, so callers can pass either when they want the
        // download panel.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = o1.b_2.A(1);
                    Function3 onUpdate = this.onUpdate;
                    // The general dispatcher field has to be narrowed to Function0 for
                    // ResourceDownloadPanel, so it must hold a no-argument function in these
                    // variants.
                    Function0 dispatcher = (Function0) this.dispatcher;
                    DownloadUtils.ResourceDownloadPanel((MainViewModel) owner, (DetectResult) this.context, onChange, action, onUpdate, dispatcher, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = o1.b_2.A(1);
                    Function3 onUpdate = this.onUpdate;
                    Function0 dispatcher = (Function0) this.dispatcher;
                    DownloadUtils.ResourceDownloadPanel((MainViewModel) owner, (DetectResult) this.context, onChange, action, onUpdate, dispatcher, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    // This branch uses its own fixed changed constant, not the 1 used by the panel
                    // branches.
                    int changed = o1.b_2.A(224257);
                    // In this branch the three function fields must hold w1.b_2 content, or the
                    // casts throw ClassCastException.
                    w1.b_2 actionContent = (w1.b_2) action;
                    w1.b_2 updateContent = (w1.b_2) this.onUpdate;
                    w1.b_2 dispatcherContent = (w1.b_2) this.dispatcher;
                    PanelLayouts.PanelLayout((Modifier3) owner, (p0.c_2) this.context, onChange, actionContent, updateContent, dispatcherContent, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
