/*
 * Runs HistoryPages.showMediaCover again with a stored enabled flag, item, header flag and three
 * callbacks, passing them in the order the constructor received them.
 */
package app.download.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.batch3.PostResource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MenuContentLambda implements Function2<Composer, Integer, Unit> {
    public final boolean isEnabled;
    public final PostResource item;
    public final boolean showHeader;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onDismiss;

    public MenuContentLambda(boolean isEnabled, PostResource item, boolean showHeader, Function1 onClick, Function1 onLongClick, Function1 onDismiss, int kind) {
        this.isEnabled = isEnabled;
        this.item = item;
        this.showHeader = showHeader;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // The changed mask comes from the constant 65 rather than from num, which is ignored, so
        // every call passes the same mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(65);
        Composer composer2 = composer;
        boolean enabled = this.isEnabled;
        PostResource mediaItem = this.item;
        HistoryPages.showMediaCover(enabled, mediaItem, this.showHeader, this.onClick, this.onLongClick, this.onDismiss, composer2, changed);
        return Unit.INSTANCE;
    }
}
