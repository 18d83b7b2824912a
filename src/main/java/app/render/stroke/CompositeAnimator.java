/*
 * Relays animation updates. The constructor builds three animations from the composite data, adds
 * each one to the content group, and subscribes to each. onUpdate then calls every listener
 * registered through addListener, in the order they were added. onContentsChanged does nothing.
 */
package app.render.stroke;

import java.util.ArrayList;
import java.util.List;

import animation.ColorAnimation;
import animation.UpdateListener;
import layers.ContentGroup;
import shapes.CompositeData;
import shapes.StyleData;

// Watches three animations built from the CompositeData and
// forwards each of their updates to the registered listeners.
public final class CompositeAnimator implements Content, UpdateListener {
    public final StyleData style;
    public final boolean enabled;

    /**
     * A plain ArrayList that accepts duplicates: a listener added twice is called twice per
     * update.
     */
    public final ArrayList<UpdateListener> listeners = new ArrayList<>();

    public final ColorAnimation alphaAnimator;

    public final ColorAnimation scaleAnimator;

    public final ColorAnimation rotationAnimator;

    public CompositeAnimator(ContentGroup group, CompositeData data) {
        super();

        enabled = data.enabled;
        style = data.style;
        alphaAnimator  = data.alphaSource.createAnimation();
        scaleAnimator  = data.scaleSource.createAnimation();
        rotationAnimator    = data.rotationSource.createAnimation();

        // Adding the animations to the group lets the group advance them; the subscriptions below
        // turn their updates into calls to onUpdate.
        group.addAnimation(alphaAnimator);
        group.addAnimation(scaleAnimator);
        group.addAnimation(rotationAnimator);
        alphaAnimator.addUpdateListener(this);
        scaleAnimator.addUpdateListener(this);
        rotationAnimator.addUpdateListener(this);
    }


    @Override
    public final void onUpdate() {
        // The size is read on each pass, so a listener added during notification is also called in
        // the same round.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onUpdate();
        }
    }

    @Override
    public final void onContentsChanged(List<Content> content, List<Content> originalContent) {
        // Nothing to do here.
    }

    public final void addListener(UpdateListener className) {
        listeners.add(className);
    }
}
