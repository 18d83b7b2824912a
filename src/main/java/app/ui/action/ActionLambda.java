package app.ui.action;

import app.ads.Modifier3;
import app.batch3.AppHelpers;
import app.detect.DetectResult;
import app.main.MainViewModel;
import app.ui.panel.CoroutineUtils;

import ct.Function;
import ct.Unit;

import o1.Composer;

import st.Function0;
import st.Function1;
import st.Function2;

import ui.player.MusicPlayerViewModel;

/**
 * Composable content lambda. variant picks the screen to call, the second invoke argument is
 * ignored, and changed flags always come from 1.
 */
public final class ActionLambda implements Function2 {
    public final int variant;
    public final Object owner;
    public final Object context;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function action;
    public final Function1 onProgress;
    public final Function1 onDone;

    /**
     * Always variant 2; flags is not stored.
     */
    public ActionLambda(Modifier3 modifier, MusicPlayerViewModel viewModel, Function0 onFirst, Function0 onSecond, Function0 action, Function1 onProgress, Function1 onDone, int flags) {
        this.variant = 2;
        this.owner = modifier;
        this.context = viewModel;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.action = action;
        this.onProgress = onProgress;
        this.onDone = onDone;
    }

    /**
     * The caller chooses variant; flags is not stored. Variants 0 and 1 run the same call.
     */
    public ActionLambda(MainViewModel owner, DetectResult context, Function1 onProgress, Function2 action, Function0 onFirst, Function1 onDone, Function0 onSecond, int flags, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.context = context;
        this.onProgress = onProgress;
        this.action = action;
        this.onFirst = onFirst;
        this.onDone = onDone;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = o1.b_2.A(1);
                    Function1 onDone = this.onDone;
                    Function0 onSecond = this.onSecond;
                    // Arguments go out in a different order than the constructor took them:
                    // onProgress before action, and onSecond last.
                    CoroutineUtils.runAction((MainViewModel) owner, (DetectResult) this.context, this.onProgress, (Function2) action, onFirst, onDone, onSecond, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = o1.b_2.A(1);
                    Function1 onDone = this.onDone;
                    Function0 onSecond = this.onSecond;
                    CoroutineUtils.runAction((MainViewModel) owner, (DetectResult) this.context, this.onProgress, (Function2) action, onFirst, onDone, onSecond, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = o1.b_2.A(1);
                    Function1 onProgress = this.onProgress;
                    Function1 onDone = this.onDone;
                    // Only the first constructor may produce variant 2. The other stores a
                    // MainViewModel and a Function2, which these casts would reject.
                    AppHelpers.PlayerScreen((Modifier3) owner, (MusicPlayerViewModel) this.context, onFirst, this.onSecond, (Function0) action, onProgress, onDone, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
