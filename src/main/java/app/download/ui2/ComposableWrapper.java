/*
 * Holds the arguments of a composable call so it can run again with a new Composer: kind 0 renders
 * HistoryPages.showItemContent, kind 1 renders MediaCoverLambda.showMediaItem, and any other kind
 * calls o0.b0_2.b. invoke uses its first argument as the Composer and ignores the second. Each
 * branch ORs 1 into flags before passing it to updateChangedFlags.
 */
package app.download.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.batch3.PostResource;
import app.media.cover.MediaCoverLambda;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final Object host;
    public final Object payload;
    public final int count;
    public final Function onAction;
    public final int flags;

    /**
     * The caller picks kind, and it must be 0 or 1 here, because the default branch casts payload
     * to o0.f0_2 and onAction to w1.b_2.
     */
    public ComposableWrapper(a2.r_2 host, Object payload, int count, Function1 onAction, int flags, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
        this.count = count;
        this.onAction = onAction;
        this.flags = flags;
    }

    /**
     * Always sets kind 2, so invoke takes the default branch. Here host may be any object.
     */
    public ComposableWrapper(Object host, int count, o0.f0_2 payload, w1.b_2 onAction, int flags) {
        this.kind = 2;
        this.host = host;
        this.count = count;
        this.payload = payload;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HistoryPages.showItemContent((a2.r_2) host, (HistoryViewModel) payload, count, (Function1) onAction, (Composer) o, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MediaCoverLambda.showMediaItem((a2.r_2) host, (PostResource) payload, count, (Function1) onAction, (Composer) o, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                o0.b0_2.b(host, count, (o0.f0_2) payload, (w1.b_2) onAction, (Composer) o, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
