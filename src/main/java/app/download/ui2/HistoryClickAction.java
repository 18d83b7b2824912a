/*
 * Click handler for a history entry: it passes its item to onSelect and then records a "history"
 * more-function click with the tracker. Both kind branches do the same thing.
 */
package app.download.ui2;

import app.analytics.PlayerAnalyticsTracker;
import app.history.model.PostResource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class HistoryClickAction implements Function0<Unit> {
    public final int kind;
    public final Function1 onSelect;
    public final PostResource item;
    public final PlayerAnalyticsTracker tracker;

    public HistoryClickAction(Function1 onSelect, PostResource item, PlayerAnalyticsTracker tracker, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
        this.tracker = tracker;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0: {
                // The selection runs first, so if onSelect throws, no click is tracked.
                onSelect.invoke(item);
                tracker.trackMoreFunctionClick("history");
                return Unit.INSTANCE;
            }
            default: {
                onSelect.invoke(item);
                tracker.trackMoreFunctionClick("history");
                return Unit.INSTANCE;
            }
        }
    }
}
