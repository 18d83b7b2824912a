/*
 * Composable content lambda that forwards its eight captured values, in order, to
 * DownloadUtils.ParseResultContent together with the composer. The second invoke argument is
 * ignored.
 */
package app.ui.action;

import app.detect.DetectResult;
import app.download.ui.DownloadUtils;
import app.main.MainViewModel;

import ct.Unit;

import o1.Composer;

import st.Function0;
import st.Function1;
import st.Function2;
import st.Function3;

public final class ScrollLambda implements Function2 {
    public final MainViewModel owner;
    public final DetectResult context;
    public final Function1 onChange;
    public final Function2 onDone;
    public final Function1 onStep;
    public final Function0 onFinish;
    public final Function3 content;
    public final Function0 onStart;
    public final int flags;

    public ScrollLambda(MainViewModel owner, DetectResult context, Function1 onChange, Function2 onDone, Function1 onStep, Function0 onFinish, Function3 content, Function0 onStart, int flags) {
        this.owner = owner;
        this.context = context;
        this.onChange = onChange;
        this.onDone = onDone;
        this.onStep = onStep;
        this.onFinish = onFinish;
        this.content = content;
        this.onStart = onStart;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The stored flags with the lowest bit forced on go through o1.b_2.A, so flags of 0 give
        // A(1) and flags of 6 give A(7).
        int changed = o1.b_2.A(this.flags | 1);
        Function3 content = this.content;
        Function0 onStart = this.onStart;
        DownloadUtils.ParseResultContent(owner, context, this.onChange, onDone, onStep, onFinish, content, onStart, composer, changed);
        return Unit.INSTANCE;
    }
}
