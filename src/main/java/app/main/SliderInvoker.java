/*
 * Replays MainScreen.SliderRow with a captured modifier, current value, step list and value-change
 * handler. The variant field chooses between two branches that make the identical SliderRow call,
 * so every variant gives the same row.
 */
package app.main;

import androidx.compose.runtime.Composer;

import app.screen.MainScreen;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderInvoker implements Function2 {
    public final a2.r_2 modifier;
    public final float value;
    public final List steps;
    public final st.k_2 onValueChange;
    public final int changedFlags;
    public final int variant;

    public SliderInvoker(a2.r_2 modifier, float value, List list, st.k_2 onValueChange, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.value = value;
        this.steps = list;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.variant) {
            case 0: {
                // Each branch does its own casts; a Composer of the wrong type fails with
                // ClassCastException before SliderRow runs.
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                // The captured flags get bit 0 set before o1.b_2.A, so 2 becomes 3 while odd
                // values stay unchanged.
                int changed = o1.b_2.A(this.changedFlags | 1);
                MainScreen.SliderRow(this.modifier, this.value, this.steps, this.onValueChange, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                int changed = o1.b_2.A(this.changedFlags | 1);
                MainScreen.SliderRow(this.modifier, this.value, this.steps, this.onValueChange, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
