package app.main;

import androidx.compose.runtime.Composer;

import app.screen.MainScreen;
import app.widgets.Widgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda. Variant 0 redraws Widgets.ControlPanel and any other value redraws
 * MainScreen.ControlBar, both with the same arguments.
 */
public final class ControlInvoker implements Function2 {
    public final a2.r_2 modifier;
    public final Function2 content;
    public final MainViewModel viewModel;
    public final int changedFlags;
    public final int variant;

    public ControlInvoker(a2.r_2 modifier, Function2 content, MainViewModel mainViewModel, int changedFlags, int variant) {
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
        switch (variant) {
            case 0: {
                // The lowest bit is always set on changedFlags; e.g. 0 becomes 1.
                int changed = o1.b_2.A(this.changedFlags | 1);
                Widgets.ControlPanel(this.modifier, this.content, this.viewModel, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = o1.b_2.A(this.changedFlags | 1);
                MainScreen.ControlBar(this.modifier, this.content, this.viewModel, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
