/*
 * Captures every argument of ComposeShowKt.ComposeShow at construction and replays that call when
 * invoked with an o1.n_2 and an Integer. The Integer is unboxed and then ignored. Only the stored
 * changed value, with 1 ORed in and passed through o1.b_2.A, reaches ComposeShow as its final
 * argument.
 */
package app.main;

import app.analytics.PlayerAnalyticsTracker;
import im.ComposeShowKt;

public final class ComposeShowWrapper implements st.n_2 {
    public final MainViewModel viewModel;
    public final boolean exceptedBack;
    public final st.a_2 onHelpItemClick;
    public final PlayerAnalyticsTracker analytics;
    public final st.a_2 downloadSuccess;
    public final boolean optionEnabled;
    public final st.n_2 onItemClicked;
    public final int changed;

    public ComposeShowWrapper(MainViewModel mainViewModel, boolean exceptedBack, st.a_2 onHelpItemClick, PlayerAnalyticsTracker analytics, st.a_2 downloadSuccess, boolean optionEnabled, st.n_2 onItemClicked, int changed) {
        this.viewModel = mainViewModel;
        this.exceptedBack = exceptedBack;
        this.onHelpItemClick = onHelpItemClick;
        this.analytics = analytics;
        this.downloadSuccess = downloadSuccess;
        this.optionEnabled = optionEnabled;
        this.onItemClicked = onItemClicked;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an o1.n_2. It is passed to ComposeShow right after the
        // onItemClicked callback.
        o1.n_2 composer = (o1.n_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = o1.b_2.A(this.changed | 1);
        ComposeShowKt.ComposeShow(this.viewModel, this.exceptedBack, this.onHelpItemClick, this.analytics, this.downloadSuccess, this.optionEnabled, this.onItemClicked, composer, updateChangedFlags);
        return ct.c0_2.a;
    }
}
