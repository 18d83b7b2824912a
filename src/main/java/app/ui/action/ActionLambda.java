package app.ui.action;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import dt.AppHelpers;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.player.MusicPlayerViewModel;

/**
 * Composable content lambda. variant picks the screen to call, the second invoke argument is
 * ignored, and changed flags always come from 1. Variants 0 and 1, the restart of
 * CoroutineUtils.runAction (a parse-result composable no file holds), and their constructor are
 * not built: nothing constructs them.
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
    public ActionLambda(Modifier modifier, MusicPlayerViewModel viewModel, Function0 onFirst, Function0 onSecond, Function0 action, Function1 onProgress, Function1 onDone, int flags) {
        this.variant = 2;
        this.owner = modifier;
        this.context = viewModel;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.action = action;
        this.onProgress = onProgress;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = o1.b_2.A(1);
                    Function1 onProgress = this.onProgress;
                    Function1 onDone = this.onDone;
                    // Only the constructor above produces variant 2.
                    AppHelpers.PlayerScreen((Modifier) owner, (MusicPlayerViewModel) this.context, onFirst, this.onSecond, (Function0) action, onProgress, onDone, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
