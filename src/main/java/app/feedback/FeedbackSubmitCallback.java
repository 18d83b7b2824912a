/*
 * Submit handler that reads two Compose states at click time and passes their current values to
 * onSubmit. Kind 0 sends the selected option Set and the text from the FeedbackFormState. Other
 * kinds send a Boolean and a String.
 */
package app.feedback;

import kotlin.Unit;

import java.util.Set;

import app.form.FeedbackFormState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class FeedbackSubmitCallback implements Function0 {
    public final int kind;
    public final Function2 onSubmit;
    public final MutableState formState;
    public final MutableState textState;

    public FeedbackSubmitCallback(Function2 function2, MutableState composeState, MutableState composeState2, int kind) {

        this.kind = kind;
        this.onSubmit = function2;
        this.formState = composeState;
        this.textState = composeState2;

    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                Set options = (Set) this.textState.getValue();
                String message = ((FeedbackFormState) this.formState.getValue()).content.getText();
                this.onSubmit.invoke(options, message);
                return Unit.INSTANCE;
            default:
                // For kinds other than 0, formState holds a Boolean and textState a String. The
                // casts throw if the states hold other types.
                Boolean isOtherSelected = (Boolean) this.formState.getValue();
                isOtherSelected.booleanValue();
                String message2 = (String) this.textState.getValue();
                this.onSubmit.invoke(isOtherSelected, message2);
                return Unit.INSTANCE;
        }
    }
}
