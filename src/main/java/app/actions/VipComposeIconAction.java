/*
 * Holds a float and a mode; invoke passes the float and composer to r2.c_2.a when mode is 0,
 * otherwise to r2.c_2.d, always with A(7), and returns Unit.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VipComposeIconAction implements Function2 {
    public final int mode;
    public final float amount;

    /**
     * flags is not stored; both branches use the constant 7.
     */
    public VipComposeIconAction(float amount, int flags, int mode) {
        this.mode = mode;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        Composer composer = (Composer) composerObj;

        Unit unit3;
        switch (this.mode) {
            case 0:
                unit3 = Unit.INSTANCE;
                r2.c_2.a(this.amount, composer, o1.b_2.A(7));
                break;
            default:
                unit3 = Unit.INSTANCE;
                r2.c_2.d(this.amount, composer, o1.b_2.A(7));
        }
        return unit3;
    }
}
