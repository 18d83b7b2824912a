/*
 * Composable restart callback holding one int value and a flags int. Index 0 redraws
 * AppHelpers.EmptyBatchView, while index 1 and above redraw ComposeUiHelpers.PageIndicator. flags
 * is used differently by branch: EmptyBatchView gets it merged into its changed mask, whereas
 * PageIndicator receives it as a plain argument and takes its mask from the constant 1.
 */
package app.galdelix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.batch3.AppHelpers;
import app.ui4.ComposeUiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntAction implements Function2 {
    public final int index;
    public final int value;
    public final int flags;

    /**
     * The two-argument form always builds the EmptyBatchView variant.
     */
    public IntAction(int value, int flags) {
        this.index = 0;
        this.value = value;
        this.flags = flags;
    }

    public IntAction(int value, int flags, int changed, int index) {
        this.index = index;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;

        Composer composer;
        Integer value;

        switch (index) {
            case 0: {
                composer = (Composer) composerArg;
                value = (Integer) changedArg;

                value.intValue();
                // flags | 1 sets the low bit and keeps the others, so flags 6 becomes 7 before
                // updateChangedFlags.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // EmptyBatchView takes the mask before the composer, unlike the other calls here.
                AppHelpers.EmptyBatchView(this.value, changedFlags, composer);
                return Unit.INSTANCE;
            }

            case 1: {
                composer = (Composer) composerArg;
                value = (Integer) changedArg;

                value.getClass();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeUiHelpers.PageIndicator(this.value, flags, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Same call as case 1, so every index other than 0 draws the page indicator.
            default: {
                composer = (Composer) composerArg;
                value = (Integer) changedArg;

                value.getClass();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeUiHelpers.PageIndicator(this.value, flags, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
