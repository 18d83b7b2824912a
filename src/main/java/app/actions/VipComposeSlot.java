/*
 * Stores a text, a callback and changed bits. When invoked with a Composer, it calls r2.c_2.i for
 * mode 0 or com.bumptech.glide.c_2.f for any other mode, passing text, callback, composer and
 * A(changedBits | 1), and returns Unit.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VipComposeSlot implements Function2 {
    public final int mode;
    public final String text;
    public final Function0 onAction;
    /**
     * Kept, unlike the flags of the sibling classes; both branches set bit 0 before calling A, so
     * for example 6 becomes 7 and 7 stays 7.
     */
    public final int changedBits;

    public VipComposeSlot(String text, Function0 onAction, int changedBits, int mode) {
        this.mode = mode;
        this.text = text;
        this.onAction = onAction;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        Composer composer = (Composer) composerObj;

        final Unit unit3;
        final int i;
        switch (this.mode) {
            case 0:
                i = o1.b_2.A(this.changedBits | 1);
                unit3 = Unit.INSTANCE;
                r2.c_2.i(this.text, this.onAction, composer, i);
                break;
            default:
                i = o1.b_2.A(this.changedBits | 1);
                unit3 = Unit.INSTANCE;
                com.bumptech.glide.c_2.f(this.text, this.onAction, composer, i);
        }
        return unit3;
    }
}
