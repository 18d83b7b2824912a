/*
 * Send-button handler that runs onConfirm only when the input is complete enough. It shows a toast
 * when the "other" option blocks sending.
 */
package app.feedback;

import android.content.Context;
import android.widget.Toast;

import app.form.FeedbackFormState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class FeedbackSendAction implements Function0 {
    public final Function0 onConfirm;
    public final boolean otherSelected;
    public final Context context;
    public final boolean hasText;
    public final FeedbackFormState formState;

    public FeedbackSendAction(Function0 function0, boolean z, Context context, boolean z2, FeedbackFormState feedbackFormState) {

        this.onConfirm = function0;
        this.otherSelected = z;
        this.context = context;
        this.hasText = z2;
        this.formState = feedbackFormState;
    }

    @Override
    public final Object invoke() {
        // Confirms only when hasText is true and either "other" is not selected or the form text
        // is non-empty. For example, hasText true with "other" selected and empty text shows the
        // toast. hasText false never confirms and shows the toast only if "other" is selected.
        if ((!this.hasText || this.otherSelected) && (!this.hasText || !(this.formState.content.getText().length() > 0))) {
            if (this.otherSelected) {
                Context context = this.context;
                Toast.makeText(context, context.getString(R.string.feedback_please_specify_other_option), 0).show();
            }
        } else {
            this.onConfirm.invoke();
        }
        return Unit.INSTANCE;
    }
}
