/*
 * View holder that keeps a ComposeView and a lastShown long; F0 is true while lastShown is nonzero
 * and E0 sets it back to zero, both locked on the holder.
 */
package app.compose2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import m5.e_2;

public final class ComposeHolder extends e_2 {
    public long lastShown;
    public final ComposeView composeView;

    public ComposeHolder(View view, ComposeView composeView) {
        super(view);
        this.composeView = composeView;
    }

    // True while any flag is still set.
    @Override
    public final synchronized boolean F0() {
        return this.lastShown != 0;
    }

    // Clears all flags.
    @Override
    public final synchronized void E0() {
        this.lastShown = 0L;
    }
}
