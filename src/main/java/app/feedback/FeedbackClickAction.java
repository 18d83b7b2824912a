/*
 * Click handler whose behaviour depends on kind, with the four Object fields reused as differently
 * typed slots for each kind. Kind 0 toggles a string in a Compose-held set capped at three
 * entries. Kind 1 logs a tracker event and then either raises a view model's loading flag or runs
 * a callback. Every other kind logs a clear or paste event and writes text into a Compose state.
 * Each branch returns Unit, so the class fits Function0 callers.
 */
package app.feedback;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.analytics.PlayerAnalyticsTracker;
import app.batch3.SetUtils;
import app.main.MainViewModel;

import java.util.Set;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.MutableStateFlow;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class FeedbackClickAction implements Function0 {
    public final int kind;
    public final Object holder;
    public final boolean flag;
    public final Object context;
    public final Object state;

    /**
     * Always builds kind 1: holder is the tracker, context the view model, and state the fallback
     * callback.
     */
    public FeedbackClickAction(PlayerAnalyticsTracker tracker, boolean hasText, MainViewModel mainViewModel, Function0 function0) {
        this.kind = 1;
        this.holder = tracker;
        this.flag = hasText;
        this.context = mainViewModel;
        this.state = function0;
    }

    /**
     * Used for kind 0, where holder is the option key string, context an Android Context and state
     * a MutableState of Set. Also used for other kinds, where holder is the tracker and state a
     * MutableState of String.
     */
    public FeedbackClickAction(boolean hasText, Object composeState, Context context, MutableState synchronizedState, int kind) {
        this.kind = kind;
        this.flag = hasText;
        this.holder = composeState;
        this.context = context;
        this.state = synchronizedState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState synchronizedState = (MutableState) this.state;
                boolean z = this.flag;
                String str = (String) this.holder;
                // flag true means the option is already selected, so it is removed. Otherwise it
                // is added only while fewer than three are chosen; for example, a set of size 3
                // shows the limit toast instead.
                if (z) {
                    synchronizedState.setValue(SetUtils.remove((Set) synchronizedState.getValue(), str));
                } else if (((Set) synchronizedState.getValue()).size() < 3) {
                    synchronizedState.setValue(SetUtils.add((Set) synchronizedState.getValue(), str));
                } else {
                    Object[] formatArgs = {3};
                    Context _context = (Context) this.context;
                    Toast.makeText(_context, _context.getString(R.string.feedback_select_up_options, formatArgs), 0).show();
                }
                return Unit.INSTANCE;
            case 1:
                // Only variant 0 logs the event, but the click itself is handled the same way for
                // every variant.
                switch (((PlayerAnalyticsTracker) this.holder).getVariant()) {
                    case 0:
                        PlayerAnalyticsTracker.logEvent("home_empty_guide_click");
                        break;
                    default:
                        break;
                }
                if (this.flag) {
                    MutableStateFlow loadingState = ((MainViewModel) this.context).getLoadingState();
                    loadingState.getClass();
                    loadingState.setValue(Boolean.TRUE);
                } else {
                    ((Function0) this.state).invoke();
                }
                return Unit.INSTANCE;
            default:
                boolean z2 = this.flag;
                PlayerAnalyticsTracker byType = (PlayerAnalyticsTracker) this.holder;
                // Defaults to empty, so a clear click, or a paste whose lookup returns null,
                // writes an empty string to the state.
                String str2 = "";
                if (z2) {
                    switch (byType.getVariant()) {
                        case 0:
                            PlayerAnalyticsTracker.logEvent("home_download_clear_click");
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (((PlayerAnalyticsTracker) byType).getVariant()) {
                        case 0:
                            PlayerAnalyticsTracker.logEvent("home_download_paste_click");
                            break;
                    }
                    Context _context2 = (Context) this.context;
                    String readClipboardText = v7.e_2.n0(ux.d_2.R(_context2));
                    if (readClipboardText != null) {
                        str2 = readClipboardText;
                    }
                }
                ((MutableState) this.state).setValue(str2);
                return Unit.INSTANCE;
        }
    }
}
