/*
 * Compose restart callback that redraws one of three composables with the arguments captured at
 * construction. Which constructor was used fixes kind, and invoke turns that into one call with
 * the current composer and a changed mask. Kind 0 draws a download progress card, kind 1 a time
 * unit label, and kind 2 a tab's content.
 */
package app.ui2;

import compose.Composer;
import compose.ComposerKt;
import core.Unit;
import app.download.ui.DownloadUtils;
import functions.Function2;
import tabs.TabItem;

public final class ActionLambda implements Function2 {
    public final int kind;
    public final int index;
    public final Object target;
    public final int flags;

    public ActionLambda(int index, TabItem receiver, int flags) {
        // The (int, TabItem, int) constructor always selects kind 2 and stores the tab as target.
        this.kind = 2;
        this.index = index;
        this.target = receiver;
        this.flags = flags;
    }

    public ActionLambda(String arg, int index, int flags) {
        this.kind = 1;
        this.target = arg;
        this.index = index;
        this.flags = flags;
    }

    /**
     * The extra int only gives this constructor a signature distinct from the (String, int, int)
     * one; it selects kind 0.
     */
    public ActionLambda(String item, int index, int flags, int marker) {
        this.kind = 0;
        this.target = item;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int tag = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (tag) {
            case 0: {
                // getClass on the boxed changed value throws NullPointerException if it is null,
                // and that check is the only use made of it.
                changed.getClass();
                // Kind 0 passes a fixed 1 here, so its captured flags reach the card as an
                // ordinary argument rather than through the mask.
                int changedFlag = ComposerKt.updateChangedFlags(1);
                String valueStr = (String) this.target;
                int nextChanged = this.index;
                int flags = this.flags;
                DownloadUtils.DownloadProgressCard(valueStr, nextChanged, flags, composer, changedFlag);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                // Kinds 1 and 2 fold the captured flags into the mask with the low bit set, e.g.
                // flags 4 becomes 5.
                int changedFlag = ComposerKt.updateChangedFlags(this.flags | 1);
                app.util2.AbstractEncoder.TimeUnitLabel((String) this.target, this.index, composer, changedFlag);
                return Unit.INSTANCE;
            }
            default: {
                changed.intValue();
                int changedFlag = ComposerKt.updateChangedFlags(this.flags | 1);
                DownloadUtils.TabContent(this.index, (TabItem) this.target, composer, changedFlag);
                return Unit.INSTANCE;
            }
        }
    }
}
