/*
 * Restarts either a list composable (kind 0) or the history item composable (kind 1) from captured
 * values when Compose calls invoke. The Object fields change meaning with the kind and each branch
 * casts them back, so the two constructors decide which types the fields hold.
 */
package app.ui2;

import androidx.media3.common.Player;
import app.history.HistoryRenderer;
import app.history.model.HistoryItem;
import app.player.PostListViewModel;
import ct.Unit;
import o1.Composer;
import st.Function0;
import st.Function1;
import st.Function2;
import java.util.List;

/**
 * Restart lambda for the list and history composables; {@code kind} selects which one is recomposed.
 */
public final class ListContent implements Function2 {
    public final int kind;
    public final int count;
    public final Object content;
    public final Function0 onAction;
    public final Function1 onSelect;
    public final Object source;
    public final Object extra;
    public final Object extraCallback;
    public final int flags;
    public final int changed;

    /**
     * Builds kind 0: source holds the string, content and extra hold the two lists, and
     * extraCallback holds the second callback. The flags argument is stored as changed, the mask
     * that gets the low bit, and the changed argument is stored as flags and passed on as given.
     */
    public ListContent(int i2, String str, Function0 function0, List list, Function1 function1, List list2, Function1 function12, int flags, int changed) {
        this.kind = 0;
        this.count = i2;
        this.source = str;
        this.onAction = function0;
        this.content = list;
        this.onSelect = function1;
        this.extra = list2;
        this.extraCallback = function12;
        this.flags = changed;
        this.changed = flags;
    }

    /**
     * Builds kind 1: here flags, the last argument, is the mask that gets the low bit, while count
     * and changed are passed to renderHistory as plain ints ahead of the composer.
     */
    public ListContent(k0.q_2 historySource, HistoryItem historyItem, PostListViewModel postListViewModel, Player player, Function1 function1, Function0 function0, int i2, int i10, int i11) {
        this.kind = 1;
        this.source = historySource;
        this.content = historyItem;
        this.extra = postListViewModel;
        this.extraCallback = player;
        this.onSelect = function1;
        this.onAction = function0;
        this.count = i2;
        this.changed = i10;
        this.flags = i11;
    }

    @Override // st.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = o1.b_2.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.e_2.h(this.count, (String) this.source, this.onAction, (List) this.content, this.onSelect, (List) this.extra, (Function1) this.extraCallback, composer, changedFlags, this.flags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = o1.b_2.updateChangedFlags(this.flags | 1);
                HistoryRenderer.renderHistory((k0.q_2) this.source, (HistoryItem) this.content, (PostListViewModel) this.extra, (Player) this.extraCallback, this.onSelect, this.onAction, this.count, this.changed, composer2, changedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
