/*
 * Adapts a stored set of gradient background parameters into a two-argument function that a
 * composer can call. Each call forwards the stored values, plus the composer and fixed change
 * flags, to UiUtils.GradientBackground and returns Unit.
 */
package app.geometry;

import app.ads.Modifier3;

import app.ui.common.UiUtils;

import core.Unit;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import shapes.Shape;

public final class BoundInvoker implements Function2 {
    public final Modifier3 paint;
    public final Shape shape;
    public final long startOffset;
    public final long endOffset;
    public final float strokeWidth;
    public final long dashOffset;
    public final float cornerRadius;

    /**
     * Only the drawing values are kept. The flags argument is not stored in any field.
     */
    public BoundInvoker(Modifier3 paint, long startOffset, long endOffset, float strokeWidth, long dashOffset, float cornerRadius, Shape shape, int flags) {
        this.paint = paint;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.strokeWidth = strokeWidth;
        this.dashOffset = dashOffset;
        this.cornerRadius = cornerRadius;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = ComposerKt.updateFlags(439);
        Shape shape = this.shape;
        UiUtils.GradientBackground(this.paint, this.startOffset, this.endOffset, this.strokeWidth, this.dashOffset, this.cornerRadius, shape, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
