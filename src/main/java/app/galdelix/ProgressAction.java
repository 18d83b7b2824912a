/*
 * Composable restart callback that redraws a progress view through com.bumptech.glide.c_2.c with a
 * flag, a ProgressOwner and completion and cancel callbacks fixed at construction. Both switch
 * branches run identical steps, so index has no effect on what is drawn.
 */
package app.galdelix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProgressAction implements Function2 {
    public final boolean flag;
    public final ProgressOwner owner;
    public final Function1 onComplete;
    public final Function0 onCancel;
    public final int index;

    /**
     * index is stored only to pick a branch; every value reaches the same call.
     */
    public ProgressAction(boolean flag, ProgressOwner owner, Function1 onComplete, Function0 onCancel, int changed, int index) {
        this.index = index;
        this.flag = flag;
        this.owner = owner;
        this.onComplete = onComplete;
        this.onCancel = onCancel;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        Function1 function1;
        Function0 function0;

        switch (index) {
            case 0: {
                // A non-Composer first argument or non-Integer second throws ClassCastException
                // before anything is drawn.
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The mask comes from the constant 1, independent of the Integer passed in.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                boolean isActive = flag;
                ProgressOwner scope = owner;
                function1 = onComplete;
                function0 = onCancel;
                // Order is flag, owner, onComplete, onCancel, then composer and mask; the
                // Function1 and Function0 slots are not interchangeable.
                com.bumptech.glide.c_2.c(isActive, scope, function1, function0, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                boolean isActive = flag;
                ProgressOwner scope = owner;
                function1 = onComplete;
                function0 = onCancel;
                com.bumptech.glide.c_2.c(isActive, scope, function1, function0, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
