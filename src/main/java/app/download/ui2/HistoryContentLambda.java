/*
 * Captures the arguments of PrivateHistoryActivity.PatternPrompt, the activity's PatternPrompt
 * composable, so that the composer can call it again as a two-argument restart lambda. invoke
 * ignores the changed value it is passed, apart from casting it to Integer, which throws on null
 * or any other type. It then replays the stored modifier, mode, count, callbacks and value with
 * updated changed flags, and returns Unit.
 */
package app.download.ui2;

import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity;

import core.Unit;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import app.storage.Modifier;

public final class HistoryContentLambda implements Function2 {
    public final PrivateHistoryActivity activity;
    public final Modifier modifier;
    public final int mode;
    public final int count;
    public final Function0 onDismiss;
    public final long value;
    public final Function1 onSelect;
    public final int changed;

    public HistoryContentLambda(PrivateHistoryActivity activity, Modifier modifier, int mode, int count, Function0 onDismiss, long value, Function1 onSelect, int changed) {
        this.activity = activity;
        this.modifier = modifier;
        this.mode = mode;
        this.count = count;
        this.onDismiss = onDismiss;
        this.value = value;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int stable = PrivateHistoryActivity.stable;
        // The call uses the flags captured at creation, not the ones passed in. Bit 1 is set on
        // them before they are normalised through updateChangedFlags.
        int updatedChanged = ComposerKt.updateChangedFlags(changed | 1);
        long value = this.value;
        Function1 onSelect = this.onSelect;
        activity.PatternPrompt(modifier, this.mode, count, onDismiss, value, onSelect, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
