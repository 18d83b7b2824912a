/*
 * Recomposition callback that redraws one of two toggle rows from the same captured checked state,
 * size, content lambda and view model. Variant 0 calls Widgets.SwitchRow, and any other variant
 * calls MainScreen.ToggleRow with identical arguments, so the variant number alone decides which
 * composable is redrawn.
 */
package app.main;

import androidx.compose.runtime.Composer;

import app.screen.MainScreen;
import app.widgets.Widgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchInvoker implements Function2 {
    public final boolean checked;
    public final float size;
    public final Function2 content;
    public final MainViewModel viewModel;
    public final int changedFlags;
    public final int variant;

    public SwitchInvoker(boolean checked, float size, Function2 content, MainViewModel mainViewModel, int changedFlags, int variant) {
        this.variant = variant;
        this.checked = checked;
        this.size = size;
        this.content = content;
        this.viewModel = mainViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // Only 0 is checked explicitly; 1, 2 or a negative variant all take the ToggleRow branch.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                // Bit 0 of the captured flags is set before the call, so 10 becomes 11.
                int changed = o1.b_2.A(this.changedFlags | 1);
                boolean checked = this.checked;
                float size = this.size;
                Function2 content = this.content;
                MainViewModel mainViewModel = this.viewModel;
                Widgets.SwitchRow(checked, size, content, mainViewModel, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                int changed = o1.b_2.A(this.changedFlags | 1);
                boolean checked = this.checked;
                float size = this.size;
                Function2 content = this.content;
                MainViewModel mainViewModel = this.viewModel;
                // Same arguments and changed value as the variant 0 branch, only routed to
                // MainScreen.ToggleRow.
                MainScreen.ToggleRow(checked, size, content, mainViewModel, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
