/*
 * Compose recomposition lambda for two feedback composables. Kind 0 calls
 * ComposeUtils.FeedbackTextField with a FeedbackFormState, and kind 1 calls a function in the
 * com.bumptech.glide package with a FeedbackSheetState. Both branches take the Composer from the
 * first argument and cast the second to Integer, which throws if it is not one. They then pass the
 * helper's result on changedBits with its low bit set.
 */
package app.feedback;

import kotlin.Unit;

import app.form.FeedbackFormState;
import app.sheet.FeedbackSheetState;
import app.batchvip.ComposeUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class FeedbackDialogLambda implements Function2 {
    public final int kind;
    public final Object state;
    public final Function0 onAction;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final int changedBits;

    /**
     * Builds kind 0; state must hold a FeedbackFormState, because invoke casts it back to that
     * type.
     */
    public FeedbackDialogLambda(boolean z, boolean z2, FeedbackFormState formState, Function0 function0, int i) {
        this.kind = 0;
        this.isEnabled = z;
        this.isVisible = z2;
        this.state = formState;
        this.onAction = function0;
        this.changedBits = i;
    }

    /**
     * Builds kind 1; the arguments come in a different order from the kind 0 constructor, but both
     * fill the same fields.
     */
    public FeedbackDialogLambda(FeedbackSheetState sheetState, Function0 function0, boolean z, boolean z2, int i) {
        this.kind = 1;
        this.state = sheetState;
        this.onAction = function0;
        this.isEnabled = z;
        this.isVisible = z2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int A = o1.b_2.A(this.changedBits | 1);
                FeedbackFormState formState = (FeedbackFormState) this.state;
                Function0 onAction = this.onAction;
                ComposeUtils.FeedbackTextField(this.isEnabled, this.isVisible, formState, onAction, composer, A);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int A2 = o1.b_2.A(this.changedBits | 1);
                FeedbackSheetState feedbackSheetState = (FeedbackSheetState) this.state;
                boolean z = this.isEnabled;
                boolean z2 = this.isVisible;
                com.bumptech.glide.d_2.e(feedbackSheetState, this.onAction, z, z2, composer2, A2);
                return Unit.INSTANCE;
        }
    }
}
