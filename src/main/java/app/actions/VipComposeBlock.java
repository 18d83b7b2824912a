/*
 * Holds up to five arguments plus a mode, and when invoked with a Compose Composer it redraws one
 * composable picked by mode, passing the stored fields and then the composer. Each constructor
 * fixes the mode and assigns the fields so that the casts in invoke match. The first constructor
 * yields mode 4, which reaches the default icon-label branch. The third yields mode 1 (selector
 * row) and the fourth mode 2 (feedback options). Only the general constructor reaches modes 0 and
 * 3, and invoke returns Unit in every branch.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import app.galdelix.SelectionMode;
import app.feedback.FeedbackViews;
import app.selectors.SelectorViews;
import app.widgets.IconButtons;
import app.widgets.PromptDialogs;
import com.android.now.feedback.settings.SubmitFeedback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class VipComposeBlock implements Function2 {
    /**
     * Chooses the switch branch in invoke; any value outside 0–3 falls to the default branch,
     * which casts payload, extra and key as the first constructor stores them.
     */
    public final int mode;
    public final Object payload;
    public final Object extra;
    public final Object key;
    public final Object callback;
    public final int flags;

    public VipComposeBlock(a2.r_2 payload, m2.b_2 extra, String key, Function0 callback, int flags) {
        this.mode = 4;
        this.payload = payload;
        this.extra = extra;
        this.key = key;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Generic constructor for modes 0 and 3 or any other mode; field types are not checked here,
     * so a mode that doesn't match the stored objects fails with ClassCastException in invoke.
     */
    public VipComposeBlock(Object key, Object payload, Object callback, Object extra, int flags, int mode) {
        this.mode = mode;
        this.key = key;
        this.payload = payload;
        this.callback = callback;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * The changed argument is dropped; this branch's last argument in invoke is built from a
     * constant instead.
     */
    public VipComposeBlock(String key, int flags, SelectionMode payload, st.k_2 extra, Function0 callback, int changed) {
        this.mode = 1;
        this.key = key;
        this.flags = flags;
        this.payload = payload;
        this.extra = extra;
        this.callback = callback;
    }

    public VipComposeBlock(k0.q_2 key, List payload, SubmitFeedback extra, Function0 callback, int flags) {
        this.mode = 2;
        this.key = key;
        this.payload = payload;
        this.extra = extra;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        Composer composer = (Composer) composerObj;
        final int i;
        switch (this.mode) {
            case 0:
                i = o1.b_2.A(this.flags | 1);
                PromptDialogs.ConfirmDialog((String) this.key, (String) this.payload, (Function0) this.callback, (Function0) this.extra, composer, i);
                break;
            case 1:
                // here flags is a plain value, not the changed bits
                i = o1.b_2.A(1);
                SelectorViews.SelectorRow((String) this.key, this.flags, (SelectionMode) this.payload, (st.k_2) this.extra, (Function0) this.callback, composer, i);
                break;
            case 2:
                i = o1.b_2.A(this.flags | 1);
                FeedbackViews.FeedbackOptions((k0.q_2) this.key, (List) this.payload, (SubmitFeedback) this.extra, (Function0) this.callback, composer, i);
                break;
            case 3:
                // Unlike the other branches, 1 is OR'd onto the result of A rather than onto flags
                // before the call.
                i = o1.b_2.A(this.flags) | 1;
                ((w1.b_2) this.key).d(this.payload, this.callback, this.extra, composer, i);
                break;
            default:
                i = o1.b_2.A(this.flags | 1);
                IconButtons.IconLabelButton((a2.r_2) this.payload, (m2.b_2) this.extra, (String) this.key, (Function0) this.callback, composer, i);
        }
        return Unit.INSTANCE;
    }
}
