/*
 * Draws a stroke with one animated color. The constructor passes the model's cap, join, miter
 * limit, opacity, width, dashes and offset to BaseStroke, then builds the color animation. It
 * subscribes to that animation and adds it to the parent group, so the group drives the
 * animation's progress. Each draw call either returns early or sets the paint color for the
 * current frame and delegates to the base draw.
 */
package app.render.stroke;

import android.graphics.Canvas;
import android.graphics.Matrix;

import animation.Animation;
import animation.ColorAnimation;
import drawing.DrawContext;
import layers.ContentGroup;
import renderer.RenderHost;
import shapes.StrokeData;

// Concrete BaseStroke implementation using a single color
// from the StrokeData. A ColorAnimation drives the paint color.
public final class ColoredStroke extends BaseStroke {
    public final ColorAnimation colorAnimator;
    public final boolean skipDraw;

    public ColoredStroke(
            RenderHost hostCtx,
            ContentGroup parentGroup,
            StrokeData model

    ) {
        super(hostCtx, parentGroup,
                model.cap.toPaintCap(),
                model.join.toPaintJoin(),
                model.miterLimit,
                model.opacity,
                model.width,
                model.dashes,
                model.offset
        );
        this.skipDraw = model.skipDraw;
        Animation animation = model.color.createAnimation();
        colorAnimator = (ColorAnimation) animation;
        // Subscribing this stroke means each change to the animation reaches it as an update.
        animation.addUpdateListener(this);
        // Added to the group so the group advances the animation; without this the color would
        // stay at its starting frame.
        parentGroup.addAnimation(animation);
    }

    @Override
    public final void draw(
            Canvas outCan, Matrix parentMat,
            int parentAlpha, DrawContext dc
    ) {
        // When skipDraw is set, nothing is drawn and the paint color is never updated.
        if (skipDraw) return;
        // The color is set before delegating, so any use of paint in the base draw sees this
        // frame's color.
        paint.setColor(colorAnimator.getIntValue(
                colorAnimator.keyframes.getCurrentKeyframe(),
                colorAnimator.getInterpolatedProgress()));

        super.draw(outCan, parentMat, parentAlpha, dc);
    }
}
