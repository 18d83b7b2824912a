/*
 * Defers AnalyticsReporter.showErrorScreen for a stored flag, exception and two callbacks until
 * invoke supplies the Composer.
 */
package app.ui2;

import app.http.AnalyticsReporter;
import ct.Unit;
import o1.Composer;
import st.Function0;
import st.Function1;
import st.Function2;

public final class ExceptionLambda implements Function2 {
    public final int variant;
    public final boolean flag;
    public final Exception exception;
    /**
     * onAction takes one argument and onDismiss none; both reach showErrorScreen unchanged.
     */
    public final Function1 onAction;
    public final Function0 onDismiss;

    public ExceptionLambda(final boolean flag, final Exception exception, final Function1 onAction,
            final Function0 onDismiss, final int changed, final int variant) {
        this.variant = variant;
        this.flag = flag;
        this.exception = exception;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Both branches make the same call, so variant does not alter what invoke shows.
        switch (variant) {
            case 0: {
                final Composer composer = (Composer) o;
                // The value given to o1.b_2.A is fixed at 3073 and does not depend on any
                // constructor argument.
                final int flags = o1.b_2.A(3073);
                final Function1 onAction = this.onAction;
                final Function0 onDismiss = this.onDismiss;
                AnalyticsReporter.showErrorScreen(flag, exception, onAction, onDismiss, composer, flags);
                return Unit.a;
            }
            default: {
                final Composer composer = (Composer) o;
                final int flags = o1.b_2.A(3073);
                final Function1 onAction = this.onAction;
                final Function0 onDismiss = this.onDismiss;
                AnalyticsReporter.showErrorScreen(flag, exception, onAction, onDismiss, composer, flags);
                return Unit.a;
            }
        }
    }
}
