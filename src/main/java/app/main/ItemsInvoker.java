/*
 * Re-runs MainScreen.ItemList with the modifier, item list, click handler and changed flags it
 * captured, for use as a Compose recomposition callback. The constructor keeps a variant number,
 * but invoke sends both variant 0 and any other value to the same ItemList call.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.screen.MainScreen;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemsInvoker implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final Function1 onItemClick;
    public final int changedFlags;
    public final int variant;

    public ItemsInvoker(Modifier modifier, List list, Function1 onItemClick, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.items = list;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int variant = this.variant;
        // The second argument is only unboxed as an Integer; null or another type fails here, and
        // its value is not used.
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        switch (variant) {
            case 0: {
                // Setting bit 0 on the captured flags turns, for instance, 4 into 5 before
                // o1.b_2.A sees it; 5 stays 5.
                int changed = o1.b_2.A(this.changedFlags | 1);
                MainScreen.ItemList(this.modifier, this.items, this.onItemClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = o1.b_2.A(this.changedFlags | 1);
                MainScreen.ItemList(this.modifier, this.items, this.onItemClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
