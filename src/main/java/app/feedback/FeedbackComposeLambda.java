/*
 * Compose recomposition lambda that calls one of three composables again with its stored
 * arguments, chosen by kind. Kind 0 calls ComposeUtils.ActionButton, kind 1 calls
 * BillingClientManager.ToggleItem, and other kinds call a function in the com.bumptech.glide
 * package. Each call passes the Composer from the first argument and a helper's result, and
 * returns Unit.
 */
package app.feedback;

import kotlin.Unit;

import app.billing.BillingClientManager;
import app.batchvip.ComposeUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

public final class FeedbackComposeLambda implements Function2 {
    public final int kind;
    public final int changedBits;
    public final boolean enabled;
    public final Function0 content;

    /**
     * Always builds kind 0; the second constructor takes kind explicitly.
     */
    public FeedbackComposeLambda(int i, boolean z, Function0 function0, int i2) {

        this.kind = 0;
        this.changedBits = i;
        this.enabled = z;
        this.content = function0;

    }

    public FeedbackComposeLambda(boolean navigable, Function0 onClick, int changedBits, int kind) {
        this.kind = kind;
        this.enabled = navigable;
        this.content = onClick;
        this.changedBits = changedBits;

    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int intValue = this.kind;
        Composer composer = (Composer) p0;
        Integer integer = (Integer) p1;
        switch(intValue){
            case 0:
                integer.getClass();
                // Kind 0 passes the fixed argument 1 to the helper, while the other kinds OR 1
                // into changedBits. changedBits itself still reaches ActionButton as its first
                // argument.
                int A = o1.b_2.A(1);
                ComposeUtils.ActionButton(this.changedBits, this.enabled, this.content, composer, A);
                return Unit.INSTANCE;
            case 1:
                integer.intValue();
                int A2 = o1.b_2.A(this.changedBits | 1);
                BillingClientManager.ToggleItem(this.enabled, this.content, composer, A2);
                return Unit.INSTANCE;
            default:
            integer.intValue();
            int A3 = o1.b_2.A(this.changedBits | 1);
            com.bumptech.glide.d_2.q(this.enabled, this.content, composer, A3);
            return Unit.INSTANCE;
        }
    }
}
