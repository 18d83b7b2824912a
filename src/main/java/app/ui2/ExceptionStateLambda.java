/*
 * Composes an error message for a stored exception, asking AnalyticsReporter.isRetryable whether
 * it counts as retryable and wrapping the exception and both callbacks into one ErrorActionLambda
 * held by the Composer. That remembered action goes to showErrorMessage in place of onAction, and
 * onDismiss is also passed directly.
 */
package app.ui2;

import app.errors.ErrorActionLambda;
import app.http.AnalyticsReporter;
import ct.Unit;
import o1.Composer;
import o1.ComposerImpl;
import st.Function0;
import st.Function1;
import st.Function2;

public final class ExceptionStateLambda implements Function2 {
    public final int titleValue;
    public final int messageValue;
    public final Exception exception;
    public final Function1 onAction;
    public final Function0 onDismiss;

    public ExceptionStateLambda(final int titleValue, final int messageValue, final Exception exception,
            final Function1 onAction, final Function0 onDismiss) {
        this.titleValue = titleValue;
        this.messageValue = messageValue;
        this.exception = exception;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ComposerImpl skippingComposer;
        // When the lowest two bits of the second argument equal 2 (6 & 3 is 2, for example) and
        // B() returns true, only S() runs and no message is composed; any other bit pattern, or a
        // false B(), takes the else branch.
        if ((((Number) o2).intValue() & 0x3) == 0x2 && (skippingComposer = (ComposerImpl) composer).B()) {
            skippingComposer.S();
        } else {
            final Exception exception = this.exception;
            final boolean retryable = AnalyticsReporter.isRetryable(exception);
            final ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.X(-1746271574);
            // The change checks are joined with | rather than ||, so h and both f calls run every
            // time, even after one of them reports true.
            final boolean exceptionChanged = composerImpl.h(exception);
            final Function1 onAction = this.onAction;
            final boolean actionChanged = exceptionChanged | composerImpl.f(onAction);
            final Function0 onDismiss = this.onDismiss;
            final boolean changed = actionChanged | composerImpl.f(onDismiss);
            // Reuse the remembered callback unless one of its inputs changed
            Object value = composerImpl.M();
            if (changed || value == o1.m.a) {
                // The remembered lambda captures only the exception and the two callbacks, so a
                // change in titleValue or messageValue alone keeps the stored one.
                value = new ErrorActionLambda(exception, onAction, onDismiss, 1);
                composerImpl.i0(value);
            }
            final Function0 function0 = (Function0) value;
            composerImpl.p(false);
            // showErrorMessage receives the fixed value 48 rather than a value taken from the
            // caller.
            AnalyticsReporter.showErrorMessage(titleValue, messageValue, retryable, function0, this.onDismiss,
                    composerImpl, 48);
        }
        return Unit.a;
    }
}
