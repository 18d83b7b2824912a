/*
 * Invoke fills in any changed bits the caller left unset, then either draws the entry through
 * FeedbackDialogs.IssueItem or skips it. The toggle callback is cached in the composer between
 * calls.
 */
package app.ui2;

import android.content.Context;
import app.darktheme.DownloaderColorScheme;
import ct.Unit;
import java.util.ArrayList;
import java.util.List;
import o1.Composer;
import o1.ComposerImpl;
import st.Function1;
import st.Function4;

/**
 * Row content for the selectable list: renders the entry at the given index
 * and remembers the callback that toggles its selection.
 */
public final class ItemListContent implements Function4 {
    public final long duration;
    public final ArrayList items;
    public final ArrayList list;
    public final boolean selectAll;
    public final y1.o_2 selection;
    public final o1.c1_2 state;
    public final Context context;
    public final DownloaderColorScheme theme;

    public ItemListContent(ArrayList arrayList, boolean z10, long j2, DownloaderColorScheme downloaderColorScheme, y1.o_2 selectionSet, ArrayList arrayList2, Context context, o1.c1_2 composeState) {
        this.items = arrayList;
        this.selectAll = z10;
        this.duration = j2;
        this.theme = downloaderColorScheme;
        this.selection = selectionSet;
        this.list = arrayList2;
        this.context = context;
        this.state = composeState;
    }

    @Override // st.Function4
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        m0.b_2 itemScope = (m0.b_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int flags = ((Number) changedArg).intValue();
        // When neither bit of 6 is set, the scope's state is unknown, so it is checked: 4 marks it
        // changed and 2 unchanged. Bits 32 and 16 do the same for the index.
        if ((flags & 6) == 0) {
            flags |= ((ComposerImpl) composer).f(itemScope) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            flags |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        // 147 covers bits 1, 2, 16 and 128, so a result of 146 means scope and index are both
        // unchanged with no force bit, and the body may be skipped: flags 146 can skip, while 147
        // or 148 compose.
        if (((ComposerImpl) composer).P(flags & 1, (flags & 147) != 146)) {
            ct.l pair = (ct.l) this.items.get(index);
            ((ComposerImpl) composer).X(2029138476);
            // selectAll picks the duration field as the color; otherwise the theme's primary color
            // is used.
            long color = this.selectAll ? this.duration : this.theme.primary;
            List entries = this.list;
            // indexOf gives -1 when the entry is not in list, so the selection is then asked about
            // -1.
            Integer position = entries.indexOf(pair);
            boolean selected = this.selection.contains(position);
            ((ComposerImpl) composer).X(-1224400529);
            boolean inputsChanged = ((ComposerImpl) composer).h(entries) | ((ComposerImpl) composer).f(pair) | ((ComposerImpl) composer).changed(3) | ((ComposerImpl) composer).h(this.context);
            Object remembered = ((ComposerImpl) composer).rememberedValue();
            // The toggle is rebuilt only when list, the entry or the context changed, or when
            // nothing was remembered yet; otherwise the cached one is reused.
            if (inputsChanged || remembered == o1.m.a) {
                remembered = new SelectionToggle(this.list, pair, this.selection, this.context, this.state);
                ((ComposerImpl) composer).updateRememberedValue(remembered);
            }
            ((ComposerImpl) composer).p(false);
            FeedbackDialogs.IssueItem(pair, selected, color, (Function1) remembered, composer, 0);
            ((ComposerImpl) composer).p(false);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
