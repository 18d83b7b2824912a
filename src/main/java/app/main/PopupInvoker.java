/*
 * Replays Widgets.PopupMenu during recomposition with the captured modifier, item list, expanded
 * and enabled switches, timeout, AnchorPosition alignment, shape and dismiss handler. The
 * arguments reach PopupMenu in the order the constructor takes them, followed by the Composer and
 * the changed value.
 */
package app.main;

import androidx.compose.runtime.Composer;

import app.widgets.Widgets;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PopupInvoker implements Function2 {
    public final a2.r_2 modifier;
    public final ArrayList items;
    public final boolean expanded;
    public final long timeout;
    public final boolean enabled;
    public final AnchorPosition alignment;
    public final x2.v0_2 shape;
    public final st.o_2 onDismiss;
    /**
     * Changed flags captured from the original call, reused on every invoke.
     */
    private final int changedFlags;

    public PopupInvoker(a2.r_2 modifierB, ArrayList itemsB, boolean expandedB, long timeoutB, boolean enabledB, AnchorPosition alignmentB, x2.v0_2 shapeB, st.o_2 onDismissB, int flags) {
        this.modifier = modifierB;
        this.items = itemsB;
        this.expanded = expandedB;
        this.timeout = timeoutB;
        this.enabled = enabledB;
        this.alignment = alignmentB;
        this.shape = shapeB;
        this.onDismiss = onDismissB;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // The second argument is only type-checked as an Integer; nothing reads its value.
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // The changed bits come from the caller's captured flags, never from the incoming value.
        int changed = o1.b_2.A(this.changedFlags | 1);
        ArrayList arrayList = this.items;
        x2.v0_2 shape = this.shape;
        st.o_2 onDismiss = this.onDismiss;
        Widgets.PopupMenu(this.modifier, arrayList, this.expanded, this.timeout, this.enabled, this.alignment, shape, onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
