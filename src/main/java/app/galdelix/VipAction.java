/*
 * Composable restart callback for two screens. Index 0 or 1, set through the first constructor,
 * redraws ComposeUtils.VipPromptDialog with a flag, text, count, SelectionMode and two callbacks;
 * index 2 from the second constructor redraws MainScreen.show with a MainViewModel and
 * PostResource. The data and mode slots are typed Object to hold either constructor's values, and
 * each branch casts them back, so index must match the constructor used. Only the MainScreen
 * branch merges flags into the changed mask; the dialog branches pass flags as an argument and use
 * the constant 1.
 */
package app.galdelix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.batchvip.ComposeUtils;
import app.main.MainViewModel;
import app.post.PostResource;
import app.screen.MainScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VipAction implements Function2 {
    public final boolean flag;
    public final Object data;
    public final int flags;
    public final Object mode;
    public final Function1 callback;
    public final Function0 onDone;
    public final int index;

    /**
     * With index 2 here invoke would cast the String to MainViewModel and throw
     * ClassCastException, so only 0 or 1 work.
     */
    public VipAction(boolean flag, String data, int flags, SelectionMode mode, Function1 callback, Function0 onDone, int changed, int index) {
        this.index = index;
        this.flag = flag;
        this.data = data;
        this.flags = flags;
        this.mode = mode;
        this.callback = callback;
        this.onDone = onDone;
    }

    /**
     * Fixes index to 2; onDone comes before callback here and in MainScreen.show.
     */
    public VipAction(MainViewModel data, PostResource mode, boolean flag, Function0 onDone, Function1 callback, int flags) {
        this.index = 2;
        this.data = data;
        this.mode = mode;
        this.flag = flag;
        this.onDone = onDone;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;

        Composer composer;
        Function1 callback;
        Function0 onDone;


        // Cases 0 and 1 make the same dialog call.
        switch (index) {
            case 0: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                callback = this.callback;
                onDone = this.onDone;
                ComposeUtils.VipPromptDialog(flag, (String) data, flags, (SelectionMode) mode, callback, onDone, composer, changedFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                composer = (Composer) composerArg;

                ((Integer) changedArg).getClass();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                callback = this.callback;
                onDone = this.onDone;
                ComposeUtils.VipPromptDialog(flag, (String) data, flags, (SelectionMode) mode, callback, onDone, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // For example, flags 8 gives 9 before updateChangedFlags.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MainViewModel viewModel = (MainViewModel) data;

                PostResource resource = (PostResource) mode;
                boolean enabled = flag;

                Function0 onDone0 = this.onDone;
                callback = this.callback;

                MainScreen.show(viewModel, resource, enabled, onDone0, callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
