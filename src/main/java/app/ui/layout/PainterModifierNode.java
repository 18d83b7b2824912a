/*
 * Sizes and draws a painter inside a layout node. Incoming constraints are first narrowed by
 * modifyConstraints toward the painter's intrinsic size, scaled by contentScale; measure and the
 * intrinsic queries use the result. draw scales the painter to the canvas, aligns it, shifts the
 * canvas, paints with alpha and colorFilter, then shifts back. The painter must be set before the
 * node is measured or drawn.
 */
package app.ui.layout;

import geometry.Sizes;

import graphics.TintFilter;

import app.support2.AppHelpersKt;

import layout.LayoutResult;
import layout.LayoutScope;
import layout.MeasurableChild;
import layout.PlaceableItem;
import layout.ScaleFactorInfo;
import layout.ScaleFactors;
import layout.ScaleMode;

import node.DrawNodeModifier;
import node.IntrinsicScope;
import node.LayoutNodeModifier;
import node.NodeDrawScope;

import drawing.CanvasDrawScope;

import collections.EmptyMapValue;

import ranges.PainterResources;

import sizes.SizePacking;

import sizing.StaticSizeSource;

import transform.DrawTransform;

import app.storage.AlignmentRule;
import app.storage.NodeBase;

import unit.ConstraintBuilders;
import unit.ConstraintValues;

public final class PainterModifierNode extends NodeBase implements LayoutNodeModifier, DrawNodeModifier {
    public ImagePainter painter;
    public AlignmentRule alignment;
    public ScaleMode contentScale;
    public float alpha;
    public TintFilter colorFilter;

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void draw(NodeDrawScope scope) {
        CanvasDrawScope canvas = scope.canvasScope;
        // The painter's drawn size is the canvas size passed through the same scaling that layout
        // uses.
        long intrinsicSize = computeScaledSize(canvas.getSize());
        AlignmentRule alignment = this.alignment;
        StaticSizeSource density = ImageLoaderUtils.density;
        long srcSize = com.bumptech.glide.d_2.l(AppHelpersKt.roundFloatToInt(Sizes.getWidth(intrinsicSize)),
                AppHelpersKt.roundFloatToInt(Sizes.getHeight(intrinsicSize)));
        long size = canvas.getSize();
        // Alignment works on whole pixels, so both the drawn size and the canvas size are rounded
        // before the offset is computed.
        long offset = alignment.align(srcSize, com.bumptech.glide.d_2.l(AppHelpersKt.roundFloatToInt(Sizes.getWidth(size)),
                AppHelpersKt.roundFloatToInt(Sizes.getHeight(size))), scope.getLayoutDirection());
        // The offset packs x in the high 32 bits and y in the low 32: for x 10 and y 20 the long
        // is 10 shifted left 32 plus 20, giving left 10 and top 20.
        float left = (int) (offset >> 32);
        float top = (int) (offset & 0xffffffffL);
        ((DrawTransform) canvas.drawContext.transform).translate(left, top);
        painter.draw(scope, intrinsicSize, alpha, colorFilter);
        ((DrawTransform) canvas.drawContext.transform).translate(-left, -top);
        // Content is drawn after the painter, so it appears on top of it.
        scope.drawContent();
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int height) {
        // 9205357640488583168L is the packed marker of an unspecified size
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            // With an intrinsic size, the given height is turned into constraints and adjusted by
            // modifyConstraints, and the child is asked for its width at the resulting max height.
            // The answer is the larger of that width and the scaled painter width; for a child
            // width of 100 and a scaled width of 120 it returns 120.
            int layoutWidth = measurable.minIntrinsicWidth(ConstraintValues.getMaxHeight(modifyConstraints(ConstraintBuilders.createDefault(0, height, 7))));
            return Math.max(AppHelpersKt.roundFloatToInt(Sizes.getWidth(computeScaledSize(SizePacking.packFloats(layoutWidth, height)))), layoutWidth);
        } else {
            // A painter without an intrinsic size leaves the child's answer unchanged.
            return measurable.minIntrinsicWidth(height);
        }
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int width) {
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            // Mirrors the width case across axes: the child's height at the adjusted max width is
            // compared with the scaled painter height, and the larger one wins. minIntrinsicHeight
            // and maxIntrinsicWidth follow the same pattern.
            int layoutHeight = measurable.maxIntrinsicHeight(ConstraintValues.getMaxWidth(modifyConstraints(ConstraintBuilders.createDefault(width, 0, 13))));
            return Math.max(AppHelpersKt.roundFloatToInt(Sizes.getHeight(computeScaledSize(SizePacking.packFloats(width, layoutHeight)))), layoutHeight);
        } else {
            return measurable.maxIntrinsicHeight(width);
        }
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int height) {
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            int layoutWidth = measurable.maxIntrinsicWidth(ConstraintValues.getMaxHeight(modifyConstraints(ConstraintBuilders.createDefault(0, height, 7))));
            return Math.max(AppHelpersKt.roundFloatToInt(Sizes.getWidth(computeScaledSize(SizePacking.packFloats(layoutWidth, height)))), layoutWidth);
        } else {
            return measurable.maxIntrinsicWidth(height);
        }
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int width) {
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            int layoutHeight = measurable.minIntrinsicHeight(ConstraintValues.getMaxWidth(modifyConstraints(ConstraintBuilders.createDefault(width, 0, 13))));
            return Math.max(AppHelpersKt.roundFloatToInt(Sizes.getHeight(computeScaledSize(SizePacking.packFloats(width, layoutHeight)))), layoutHeight);
        } else {
            return measurable.minIntrinsicHeight(width);
        }
    }

    @Override
    public final LayoutResult measure(LayoutScope scope, MeasurableChild measurable, long constraints) {
        // The child is measured with the painter-adjusted constraints, and the node takes exactly
        // the child's size, with no alignment lines.
        PlaceableItem placeable = measurable.measure(modifyConstraints(constraints));
        return scope.layout(placeable.width, placeable.height, EmptyMapValue.INSTANCE, new PlacementBlock(placeable, 1));
    }

    public final long computeScaledSize(long size) {
        // An empty target returns 0L before the painter is asked for its size.
        if (Sizes.isEmpty(size)) {
            return 0L;
        }
        long intrinsicSize = this.painter.getIntrinsicSize();
        if (intrinsicSize == 9205357640488583168L) {
            return size;
        }
        float width = Sizes.getWidth(intrinsicSize);
          // A non-finite intrinsic width or height falls back to the target's value on that axis.
          if (Float.isInfinite(width) || Float.isNaN(width)) {
               width = Sizes.getWidth(size);
           }
          float height = Sizes.getHeight(intrinsicSize);
            if (Float.isInfinite(height) || Float.isNaN(height)) {
                height = Sizes.getHeight(size);
            }
        long srcSize = SizePacking.packFloats(width, height);
        // The scale factor packs the x factor's float bits in the high 32 bits and y's in the low
        // 32.
        long scaleFactor = this.contentScale.computeScaleFactor(srcSize, size);
        int i = ScaleFactorInfo.stable;
        float scaleX = Float.intBitsToFloat((int) (scaleFactor >> 32));
        // Any non-finite factor skips scaling and returns the target unchanged.
        if(Float.isInfinite(scaleX)|| Float.isNaN(scaleX)){
            return size;
        }
        float scaleY=Float.intBitsToFloat((int) (scaleFactor & 0xffffffffL));
        if(Float.isInfinite(scaleY)|| Float.isNaN(scaleY)){
            return size;
        }
        // Each axis of the source is multiplied by its factor: with 0.5 on both axes, a 200 by 100
        // source becomes 100 by 50.
        long scaled = ScaleFactors.times(srcSize, scaleFactor);
        return scaled;
    }

    public final long modifyConstraints(long constraints) {
        float dstHeight;
        float dstWidth;
        boolean hasFixedWidth = ConstraintValues.hasFixedWidth(constraints);
        boolean hasFixedHeight = ConstraintValues.hasFixedHeight(constraints);
        if (hasFixedWidth && hasFixedHeight) {
            return constraints;
        }
        boolean hasBoundedSize = ConstraintValues.hasBoundedWidth(constraints) && ConstraintValues.hasBoundedHeight(constraints);
        long intrinsicSize = this.painter.getIntrinsicSize();
        if (intrinsicSize == 9205357640488583168L) {
            // With no intrinsic size, bounded constraints are copied with their max width and max
            // height passed in, and unbounded ones are returned as they are.
            return hasBoundedSize ? ConstraintValues.copyConstraints(ConstraintValues.getMaxWidth(constraints), constraints, 0, ConstraintValues.getMaxHeight(constraints), 0, 10) : constraints;
        }
        // When the size is bounded and one side is fixed, the target is the largest allowed width
        // and height.
        if (hasBoundedSize && (hasFixedWidth || hasFixedHeight)) {
            dstWidth = ConstraintValues.getMaxWidth(constraints);
            dstHeight = ConstraintValues.getMaxHeight(constraints);
        } else {
            float intrinsicWidth = Sizes.getWidth(intrinsicSize);
            float intrinsicHeight = Sizes.getHeight(intrinsicSize);
            if (Float.isInfinite(intrinsicWidth) || Float.isNaN(intrinsicWidth)) {
                dstWidth =  ConstraintValues.getMinWidth(constraints);
            } else {
                StaticSizeSource density = ImageLoaderUtils.density;
                // Otherwise each finite intrinsic side is clamped into its min-to-max range, and a
                // non-finite side uses the minimum. An intrinsic 300 by 200 under width 0 to 200
                // and height 0 to 300 gives a target of 200 by 200.
                dstWidth = PainterResources.coerceIn(intrinsicWidth,  ConstraintValues.getMinWidth(constraints),  ConstraintValues.getMaxWidth(constraints));
            }
            if (Float.isInfinite(intrinsicHeight) || Float.isNaN(intrinsicHeight)) {
                dstHeight=  ConstraintValues.getMinHeight(constraints);
            } else {
                StaticSizeSource density2 = ImageLoaderUtils.density;
                dstHeight = PainterResources.coerceIn(intrinsicHeight,  ConstraintValues.getMinHeight(constraints),  ConstraintValues.getMaxHeight(constraints));
            }
        }
        // The target is scaled by contentScale, rounded to whole pixels, constrained to the
        // incoming bounds and copied into the result.
        long scaledSize = computeScaledSize(SizePacking.packFloats(dstWidth, dstHeight));
        return ConstraintValues.copyConstraints(ConstraintBuilders.constrainWidth(AppHelpersKt.roundFloatToInt(Sizes.getWidth(scaledSize)), constraints), constraints, 0, ConstraintBuilders.constrainHeight(AppHelpersKt.roundFloatToInt(Sizes.getHeight(scaledSize)), constraints), 0, 10);
    }
}
