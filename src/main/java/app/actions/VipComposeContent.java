/*
 * Stores six values and, when invoked with a Composer, forwards them in constructor order to
 * r2.c_2.j together with the composer and A(1), then returns Unit.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VipComposeContent implements Function2 {
    public final a2.o_2 owner;
    public final Function0 onClick;
    public final long timeoutMillis;
    public final Function0 onDismiss;
    public final String label;
    public final Function0 onConfirm;

    /**
     * The flags argument is not stored, so invoke always passes A(1) whatever the caller gave.
     */
    public VipComposeContent(a2.o_2 owner, Function0 onClick, long timeoutMillis, Function0 onDismiss, String label, Function0 onConfirm, int flags) {
        this.owner = owner;
        this.onClick = onClick;
        this.timeoutMillis = timeoutMillis;
        this.onDismiss = onDismiss;
        this.label = label;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        Composer composer = (Composer) composerObj;
        r2.c_2.j(this.owner, this.onClick, this.timeoutMillis, this.onDismiss, this.label, this.onConfirm, composer, o1.b_2.A(1));
        return Unit.INSTANCE;
    }
}
