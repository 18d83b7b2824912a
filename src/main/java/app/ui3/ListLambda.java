/*
 * Captures thirteen values for ResultKt.showListItem and replays them, in field order, with the
 * Composer given to invoke.
 */
package app.ui3;

import app.ads.Modifier3;
import app.ui.common.ResultKt;
import core.Unit;
import functions.Function2;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import slots.ContentSlot;
import style.BrushSpec;
import text.FontSpec;

public final class ListLambda implements Function2 {
    public final String title;
    public final Modifier3 modifier;
    public final long width;
    public final long height;
    public final FontSpec textStyle;
    public final long color;
    public final BrushSpec icon;
    public final long size;
    /**
     * Passed to showListItem as an ordinary argument between size and enabled, not as change
     * flags.
     */
    public final int flags;
    public final boolean enabled;
    /**
     * Passed right after enabled and ahead of end; swapping start and end here would swap them in
     * showListItem.
     */
    public final int start;
    public final int end;
    public final ContentSlot items;

    public ListLambda(String title, Modifier3 modifier, long width, long height, FontSpec textStyle, long color, BrushSpec icon, long size, int flags, boolean enabled, int start, int end, ContentSlot items, int unused) {
        this.title = title;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.textStyle = textStyle;
        this.color = color;
        this.icon = icon;
        this.size = size;
        this.flags = flags;
        this.enabled = enabled;
        this.start = start;
        this.end = end;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Composer is the first argument to invoke; casting anything else throws
        // ClassCastException.
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // The change flags come from a fixed constant rather than a stored field, so every
        // invocation passes the same normalized value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(199681);
        String title = this.title;
        Modifier3 modifier = this.modifier;
        long width = this.width;
        long height = this.height;
        FontSpec textStyle = this.textStyle;
        long color = this.color;
        BrushSpec icon = this.icon;
        long size = this.size;
        int flags = this.flags;
        boolean enabled = this.enabled;
        int start = this.start;
        int end = this.end;
        ContentSlot items = this.items;
        // All thirteen stored values go out in field order, followed by the composer and the
        // change flags.
        ResultKt.showListItem(title, modifier, width, height, textStyle, color, icon, size, flags, enabled, start, end, items, composer, changed);
        return Unit.INSTANCE;
    }
}
