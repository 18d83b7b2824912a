/*
 * Lets Compose re-run MainScreen.ResourceSelector with the arguments captured from the first call:
 * the view model, PostResource, selected state and item list; the confirm, cancel and item-click
 * handlers; and the multi-select switch. invoke supplies the Composer and a changed value derived
 * from the stored flags.
 */
package app.main;

import androidx.compose.runtime.Composer;

import app.detect.PostResource;
import app.screen.MainScreen;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectorInvoker implements Function2 {
    public final MainViewModel viewModel;
    public final PostResource resource;
    public final boolean selected;
    public final List items;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final st.k_2 onItemClick;
    public final boolean multiSelect;
    public final int changedFlags;

    public SelectorInvoker(MainViewModel mainViewModel, PostResource postResource, boolean selected, List list, Function0 onConfirm, Function0 onCancel, st.k_2 onItemClick, boolean multiSelect, int changedFlags) {
        this.viewModel = mainViewModel;
        this.resource = postResource;
        this.selected = selected;
        this.items = list;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onItemClick = onItemClick;
        this.multiSelect = multiSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // A non-Integer changed argument throws on the cast; otherwise its value is ignored.
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Bit 0 is forced on, so captured flags of 8 reach o1.b_2.A as 9.
        int changed = o1.b_2.A(this.changedFlags | 1);
        PostResource postResource = this.resource;
        List list = this.items;
        st.k_2 onItemClick = this.onItemClick;
        boolean multiSelect = this.multiSelect;
        MainScreen.ResourceSelector(this.viewModel, postResource, this.selected, list, this.onConfirm, this.onCancel, onItemClick, multiSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
