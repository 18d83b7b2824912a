/*
 * Restarts a content composable. The constructor captures every argument it was called with, and
 * invoke passes them back in the same order to c_2.r together with the composer.
 */
package app.ui2;

import o1.Composer;
import ct.Unit;
import java.util.List;
import st.Function0;
import st.Function1;
import st.Function2;

/**
 * Restart lambda that recomposes the content composable with the captured arguments.
 */
public final class ComposableContent implements Function2 {
    public final String title;
    public final a2.r_2 modifier;
    public final Function1 onItemSelect;
    public final Function0 onClick;
    public final Function1 onOptionSelect;
    public final int size;
    public final w1.b_2 style;
    public final List items;
    public final List options;
    public final int changed;
    public final int flags;

    /**
     * changed is the mask the next call receives after it gains the low bit; flags is passed
     * through unchanged.
     */
    public ComposableContent(a2.r_2 modifier, String title, int size, Function0 function0, List list, Function1 function1, List list2, Function1 function12, w1.b_2 contentStyle, int changed, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.size = size;
        this.onClick = function0;
        this.items = list;
        this.onItemSelect = function1;
        this.options = list2;
        this.onOptionSelect = function12;
        this.style = contentStyle;
        this.changed = changed;
        this.flags = flags;
    }

    @Override // st.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only changed is adjusted. The order of modifier through style must match what c_2.r
        // expects, since the fields are handed over by position.
        com.bumptech.glide.c_2.r(this.modifier, this.title, this.size, this.onClick, this.items, this.onItemSelect, this.options, this.onOptionSelect, this.style, composer, o1.b_2.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
