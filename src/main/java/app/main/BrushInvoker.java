/*
 * Recomposition callback that redraws Widgets.GradientBox. It passes the offsets, tile mode,
 * gradient type, two colors and modifier captured at construction, so each invoke rebuilds the box
 * from the same stored values.
 */
package app.main;

import androidx.compose.runtime.Composer;

import app.widgets.Widgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrushInvoker implements Function2 {
    public final float startOffset;
    public final float endOffset;
    public final int tileMode;
    public final int gradientType;
    public final a2.r_2 modifier;
    public final long startColor;
    public final long endColor;

    /**
     * flags is not kept; the changed value in invoke is built from the constant 1 on every call.
     */
    public BrushInvoker(float startOffset, float endOffset, int tileMode, int gradientType, int flags, long startColor, long endColor, a2.r_2 modifier) {
        this.tileMode = tileMode;
        this.gradientType = gradientType;
        this.modifier = modifier;
        this.startColor = startColor;
        this.endColor = endColor;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // The second argument is only cast to Integer; a value of another type fails here with
        // ClassCastException, and the number itself is never read.
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        int changed = o1.b_2.A(1);
        float start = this.startOffset;
        float end = this.endOffset;
        Widgets.GradientBox(start, end, this.tileMode, this.gradientType, changed, this.startColor, this.endColor, this.modifier, composer);
        return Unit.INSTANCE;
    }
}
