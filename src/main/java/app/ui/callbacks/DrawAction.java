/*
 * A placement callback for a text field node. It scrolls one measured item along one axis so the
 * node's current selection stays in view. Each call reads the item's size along the scroll axis,
 * the current selection and the layout direction, and updates the node's scroll state from them.
 * It then places the item shifted back by the resulting scroll position.
 */
package app.ui.callbacks;

import core.Unit;
import functions.Function1;
import layout.MeasureContext;
import layout.MeasuredItem;
import layout.Placement;
import unit.LayoutDirection;

public final class DrawAction implements Function1 {
    // 0 scrolls horizontally, anything else vertically
    public final int mode;
    public final TextFieldNode node;
    public final int offset;
    public final MeasuredItem placeable;
    public final MeasureContext measureContext;

    public DrawAction(TextFieldNode node, int offset, MeasuredItem placeable, MeasureContext measureContext, int mode) {
        this.mode = mode;
        this.node = node;
        this.offset = offset;
        this.placeable = placeable;
        this.measureContext = measureContext;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Placement placement = (Placement) obj;
                MeasuredItem item = this.placeable;
                int width = item.width;
                TextFieldNode textNode = this.node;
                // The selection is read at placement time, not at construction, so each layout
                // pass follows the latest text state.
                long selection = textNode.textState.current().selection;
                LayoutDirection layoutDirection = this.measureContext.getLayoutDirection();
                // The scroll state must be updated before placing; placing first would use the
                // previous pass's scroll position and lag one frame behind the selection.
                textNode.updateScrollState(placement, this.offset, width, selection, layoutDirection);
                // A scroll position of 40 places the item at x = -40, so the content that starts
                // 40 units in appears at the left edge.
                Placement.place(placement, item, -textNode.scrollState.position.getIntValue(), 0);
                return Unit.INSTANCE;
            default:
                Placement placement2 = (Placement) obj;
                MeasuredItem item2 = this.placeable;
                // The vertical branch passes height where the horizontal one passes width, and it
                // shifts along y instead of x.
                int height = item2.height;
                TextFieldNode textNode2 = this.node;
                long selection2 = textNode2.textState.current().selection;
                LayoutDirection layoutDirection2 = this.measureContext.getLayoutDirection();
                textNode2.updateScrollState(placement2, this.offset, height, selection2, layoutDirection2);
                Placement.place(placement2, item2, 0, -textNode2.scrollState.position.getIntValue());
                return Unit.INSTANCE;
        }
    }
}
