/*
 * Restarts one of two option list composables. Kinds 0 and 1 both call e_2.p, and kind 2 or any
 * higher kind calls e_2.q, each with the captured options and callback.
 */
package app.ui2;

import java.util.List;
import o1.Composer;
import st.Function1;
import st.Function2;
import ct.Unit;

/**
 * Restart lambda for the option list composables; {@code kind} selects which one is recomposed.
 */
public final class OptionContent implements Function2 {
    public final int kind;
    public final int index;
    public final List options;
    public final Function1 onSelect;

    /**
     * The third argument is stored as index, and the last argument picks the kind.
     */
    public OptionContent(List list, Function1 function1, int i2, int i10) {
        this.kind = i10;
        this.options = list;
        this.onSelect = function1;
        this.index = i2;
    }

    @Override // st.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // index is used as the changed mask here: it gains the low bit before the update,
                // so index 0 becomes 1 and index 6 becomes 7.
                int changedFlags = o1.b_2.updateChangedFlags(this.index | 1);
                com.bumptech.glide.e_2.p(this.options, this.onSelect, composer, changedFlags);
                break;
            case 1:
                int changedFlags2 = o1.b_2.updateChangedFlags(this.index | 1);
                com.bumptech.glide.e_2.p(this.options, this.onSelect, composer, changedFlags2);
                break;
            case 2:
                int changedFlags3 = o1.b_2.updateChangedFlags(this.index | 1);
                com.bumptech.glide.e_2.q(this.options, this.onSelect, composer, changedFlags3);
                break;
            default:
                int changedFlags4 = o1.b_2.updateChangedFlags(this.index | 1);
                com.bumptech.glide.e_2.q(this.options, this.onSelect, composer, changedFlags4);
                break;
        }
        return Unit.INSTANCE;
    }
}
