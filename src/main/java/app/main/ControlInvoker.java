/*
 * Holds the modifier, content lambda, view model and changed flags of a MainScreen.ControlBar call
 * so that Compose can run the call again. invoke casts its first argument to the Composer and
 * forwards the stored values unchanged.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.screen.MainScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda of MainScreen.ControlBar, whatever the variant (the variant of the missing
 * Widgets.ControlPanel, which nothing called, is gone).
 */
public final class ControlInvoker implements Function2 {
    public final Modifier modifier;
    public final Function2 content;
    public final MainViewModel viewModel;
    public final int changedFlags;
    public final int variant;

    public ControlInvoker(Modifier modifier, Function2 content, MainViewModel mainViewModel, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.content = content;
        this.viewModel = mainViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int variant = this.variant;
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        // The switch has only a default branch, so every variant value, zero included, calls
        // ControlBar.
        switch (variant) {
            default: {
                // The lowest bit of the captured flags is forced on before they go to o1.b_2.A;
                // for example, a captured 6 becomes 7.
                int changed = o1.b_2.A(this.changedFlags | 1);
                MainScreen.ControlBar(this.modifier, this.content, this.viewModel, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
