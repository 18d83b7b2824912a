/*
 * Composable content lambda that draws DownloadUtils.MusicIcon for the stored start and end
 * values, ignoring the second invoke argument and always using changed value 1.
 */
package app.ui.action;

import app.download.ui.DownloadUtils;

import ct.Unit;

import o1.Composer;

import st.Function2;

public final class RangeLambda implements Function2 {
    public final long startValue;
    public final long endValue;

    public RangeLambda(long startValue, long endValue, int flags) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = o1.b_2.A(1);
        DownloadUtils.MusicIcon(startValue, endValue, composer, changed);
        return Unit.INSTANCE;
    }
}
