/*
 * Compose restart callback for three composables that each take two ints. kind picks the download
 * progress labels, the value labels widget or a third routine. Each one receives the captured
 * first and second ints, the current composer and the captured flags with the low bit set.
 */
package app.ui2;

import compose.Composer;
import compose.ComposerKt;
import core.Unit;
import app.download.ui.DownloadUtils;
import functions.Function2;

public final class DispatchLambda2 implements Function2 {
    public final int kind;
    public final int first;
    public final int second;
    public final int flags;

    /**
     * Parameters are reordered on storage: the last becomes kind, the third becomes flags.
     */
    public DispatchLambda2(int payload, int handle, int lowBits, int tag) {
        this.kind = tag;
        this.first = payload;
        this.second = handle;
        this.flags = lowBits;
    }

    @Override
    public final Object invoke(Object composerAny, Object changedAny) {
        Composer composer = (Composer) composerAny;
        Integer changed = (Integer) changedAny;
        // intValue serves only as a null check; the changed value does not affect what is drawn.
        changed.intValue();
        switch (this.kind) {
            case 0: {
                // Every branch ORs 1 into the flags before updateChangedFlags, e.g. flags 6
                // becomes 7.
                int changedFlag = ComposerKt.updateChangedFlags(this.flags | 1);
                DownloadUtils.DownloadProgressLabels(this.first, this.second, composer, changedFlag);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlag = ComposerKt.updateChangedFlags(this.flags | 1);
                widgets.ComposeWidgets.ValueLabels(this.first, this.second, composer, changedFlag);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlag = ComposerKt.updateChangedFlags(this.flags | 1);
                com.bumptech.glide.e_2.f(this.first, this.second, composer, changedFlag);
                return Unit.INSTANCE;
            }
        }
    }
}
