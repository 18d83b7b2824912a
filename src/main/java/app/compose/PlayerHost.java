/*
 * Supplies a controller, plus a position and track info looked up from a y_2 holder.
 */
package app.compose;

import x2.y_2;

public interface PlayerHost {
    w0.c_2 getController();
    long getPosition(y_2 trackHolder);
    g2.c_2 getTrackInfo(y_2 trackHolder);
}
