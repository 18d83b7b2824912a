/*
 * Composes CommonUtils.showOfferContent from stored texts, building the one-argument callback it
 * needs from onConfirm and onDismiss as a SwitchLambda held by the Composer. The texts are passed
 * straight through, and only the callback is remembered.
 */
package app.ui2;

import app.ui.SwitchLambda;
import app.util.CommonUtils;
import ct.Unit;
import o1.Composer;
import o1.ComposerImpl;
import st.Function0;
import st.Function1;
import st.Function2;

public final class RememberedCallbackLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String buttonText;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public RememberedCallbackLambda(final String title, final String subtitle, final String description,
            final String buttonText, final Function0 onConfirm, final Function0 onDismiss) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.buttonText = buttonText;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ComposerImpl skippingComposer;
        // If the lowest two bits of the second argument equal 2 and B() returns true, only S()
        // runs and the offer content is not composed.
        if ((((Number) o2).intValue() & 0x3) == 0x2 && (skippingComposer = (ComposerImpl) composer).B()) {
            skippingComposer.S();
        } else {
            final ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.X(-1633490746);
            final Function0 onConfirm = this.onConfirm;
            final boolean confirmChanged = composerImpl.f(onConfirm);
            final Function0 onDismiss = this.onDismiss;
            // | instead of || keeps both f calls running even when the first one already reports a
            // change.
            final boolean changed = confirmChanged | composerImpl.f(onDismiss);
            // Reuse the remembered callback unless one of its inputs changed
            Object value = composerImpl.M();
            if (changed || value == o1.m.a) {
                // The SwitchLambda depends only on the two callbacks, so changing a text alone
                // keeps the stored one.
                value = new SwitchLambda(11, onConfirm, onDismiss);
                composerImpl.i0(value);
            }
            final Function1 callback = (Function1) value;
            composerImpl.p(false);
            final String subtitle = this.subtitle;
            // showOfferContent gets 0 as its last argument here, not a value derived from the
            // caller.
            CommonUtils.showOfferContent(title, subtitle, description, buttonText, callback, composerImpl, 0);
        }
        return Unit.a;
    }
}
