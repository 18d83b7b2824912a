/*
 * Captures the arguments of one of two composable calls so Compose can run it again with a new
 * Composer: kind 0 renders HistoryPages.showHistoryPage and kind 1 renders
 * MediaPager.showMediaPager. Each constructor fixes kind and fills shared Object-typed fields, and
 * invoke casts them back to the types that constructor took, so the fields only make sense
 * together with kind. The Integer argument of invoke is ignored.
 */
package app.download.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.ui.compose.ext.core.PlayStateSource;

import java.util.List;

import app.media.pager.MediaPager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableLambdaWrapper implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final a2.r_2 host;
    public final int count;
    public final Object content;
    public final Function0 onAction;
    public final Function1 onSelect;
    public final Object state;
    public final Object extra;
    public final w1.b_2 modifier;
    public final Function2 leading;
    public final Function2 trailing;
    public final int flags;

    /**
     * For kind 0, count holds the changed bitmask that invoke adjusts, and flags is passed through
     * unchanged as the last argument.
     */
    public ComposableLambdaWrapper(a2.r_2 host, String content, HistoryViewModel state, Function0 onAction, Function1 onSelect, Function1 extra, Function2 leading, Function2 trailing, w1.b_2 modifier, int count, int flags) {
        kind = 0;
        this.host = host;
        this.content = content;
        this.state = state;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.extra = extra;
        this.leading = leading;
        this.trailing = trailing;
        this.modifier = modifier;
        this.count = count;
        this.flags = flags;
    }

    /**
     * For kind 1, flags holds the changed bitmask and count is passed as a plain argument. Here
     * leading and trailing hold w1.b_2 values rather than composables.
     */
    public ComposableLambdaWrapper(a2.r_2 host, int count, List content, Function0 onAction, Function1 onSelect, z7.f_2 state, PlayStateSource extra, w1.b_2 modifier, w1.b_2 leading, w1.b_2 trailing, int flags) {
        kind = 1;
        this.host = host;
        this.count = count;
        this.content = content;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.state = state;
        this.extra = extra;
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        switch (kind) {
            case 0: {
                // Sets the lowest bit of the stored mask and lets updateChangedFlags derive the
                // mask for this run, instead of using the num argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                HistoryPages.showHistoryPage(host, (String) content, (HistoryViewModel) state, onAction, onSelect, (Function1) extra, (Function2) leading, (Function2) trailing, modifier, composer, changed, this.flags);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MediaPager.showMediaPager(host, count, (List) content, onAction, onSelect, (z7.f_2) state, (PlayStateSource) extra, modifier, (w1.b_2) leading, (w1.b_2) trailing, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
