/*
 * Function that takes an index into the captured list; for every kind, invoke reads the element at
 * that index and returns null.
 */
package app.ui2;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class ItemIndexAction implements Function1 {

    public final int kind;

    public final ArrayList items;

    public ItemIndexAction(int i, ArrayList arrayList) {
        this.kind = i;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a Number, and an index below 0 or at least the list size
                // makes get throw IndexOutOfBoundsException.
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            case 1:
                int index2 = ((Number) obj).intValue();
                this.items.get(index2);
                return null;
            default:
                int index3 = ((Number) obj).intValue();
                this.items.get(index3);
                return null;
        }
    }
}
