/*
 * Composable restart callback that redraws one download item row: it keeps the offset, the
 * DownloadItem, its position and three Function0 handlers from construction and passes them
 * unchanged, with the Composer from the call, to AppHelpers.DownloadItem.
 */
package app.galdelix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.batch3.AppHelpers;
import app.download.state.DownloadItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OffsetAction implements Function2 {
    public final float offset;
    public final DownloadItem source;
    public final int position;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final Function0 onCancel;

    public OffsetAction(float offset, DownloadItem source, int position, Function0 onStart, Function0 onEnd, Function0 onCancel, int changed) {
        this.offset = offset;
        this.source = source;
        this.position = position;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onCancel = onCancel;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be an Integer; it is type-checked but does not affect the mask.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        // The mask always comes from the constant 1, so every redraw of one instance sends the
        // same mask.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        float offset = this.offset;
        DownloadItem source = this.source;
        int position = this.position;

        Function0 onStart = this.onStart;
        Function0 onEnd = this.onEnd;
        Function0 onCancel = this.onCancel;

        // Handlers are passed in onStart, onEnd, onCancel order after the position.
        AppHelpers.DownloadItem(offset, source, position, onStart, onEnd, onCancel, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
