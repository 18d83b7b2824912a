/*
 * A Compose callback that re-renders the bottom bar through renderBottomBar for its stored view
 * model and r_2 state. Both kinds take the same path. The Composer comes from p1, and the last int
 * argument is the value returned by o1.b_2.A(1) rather than the incoming Integer.
 */
package app.download.ui3;

import app.ads.r_2;
import androidx.compose.runtime.Composer;
import app.download.actions.DownloadListViewModel;
import app.download.ui4.DownloadUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateToggleAction implements Function2 {

    public final DownloadListViewModel viewModel;

    public final r_2 state;
    public final int kind;

    public StateToggleAction(DownloadListViewModel viewModel, r_2 state, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    // p1 must be a Composer and p2 a non-null Integer; otherwise a cast or
                    // unboxing exception is thrown before anything renders.
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance = o1.b_2.A(1);
                    DownloadUiKt.renderBottomBar(this.viewModel, this.state, composer, changedInstance);
                    return Unit.INSTANCE;
                }

            default:
                {
                    Composer composer2 = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance2 = o1.b_2.A(1);
                    DownloadUiKt.renderBottomBar(this.viewModel, this.state, composer2, changedInstance2);
                    return Unit.INSTANCE;
                }

        }
    }
}
