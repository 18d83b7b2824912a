/*
 * Composable restart callback for two download views that share an id and a flag. Index 0, set by
 * the constructor taking a Function1, redraws through com.bumptech.glide.e_2.e; index 1, from the
 * constructor taking a Function0, redraws through DrawUtils.drawLater. invoke casts the callback
 * back to the arity its constructor stored.
 */
package app.galdelix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.dispatch.DrawUtils;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadAction implements Function2 {
    public final int index;
    public final long id;
    public final boolean flag;
    /**
     * Typed as the common Function parent so it can hold either a Function1 or a Function0.
     */
    public final Function callback;

    public DownloadAction(int changed, long id, Function1 callback, boolean flag) {
        this.index = 0;
        this.flag = flag;
        this.id = id;
        this.callback = callback;
    }

    public DownloadAction(long id, Function0 callback, boolean flag, int changed) {
        this.index = 1;
        this.id = id;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changedFlags;
        Object callback;
        long id;
        boolean flag;

        switch (index) {
            case 0: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Each branch feeds its own constant to updateChangedFlags: 391 here and 1 in the
                // other branch.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(391);

                flag = this.flag;
                id = this.id;
                callback = this.callback;

                // Arguments go flag, id, callback here but id, callback, flag in drawLater below;
                // keep each order when editing.
                com.bumptech.glide.e_2.e(flag, id, (Function1) callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Only index 1 arrives here, as no constructor sets another value.
            default: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);

                flag = this.flag;
                id = this.id;
                callback = this.callback;

                Function0 callback0 = (Function0) callback;

                DrawUtils.drawLater(id, callback0, flag, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
