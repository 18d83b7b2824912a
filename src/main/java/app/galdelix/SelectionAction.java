/*
 * Composable restart callback for a list with a selected position: index 0 redraws
 * AppHelpers.listItemsRow and any other index FeedbackList.show, both with the same items,
 * position and callback. The stored flags with the low bit set become the changed mask in both
 * branches.
 */
package app.galdelix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.batch3.AppHelpers;
import app.feedback2.FeedbackList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionAction implements Function2 {
    public final int position;
    public final List items;
    public final Function1 callback;
    public final int flags;
    public final int index;

    public SelectionAction(List items, int position, Function1 callback, int flags, int index) {
        this.index = index;
        this.items = items;
        this.position = position;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Both arguments are cast before the branch, so a wrong argument type fails for every
        // index.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        Function1 callback = this.callback;

        switch (index) {
            case 0: {
                // For example, flags 2 gives 3 before updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                List items = this.items;
                int position = this.position;

                AppHelpers.listItemsRow(items, position, callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                List items = this.items;
                int position = this.position;

                FeedbackList.show(items, position, callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
