/*
 * A Compose callback bound to a view model and a Function0 callback. Kind 0 renders through
 * renderTopBar and any other kind through renderTopAppBar. Both paths pass the Composer from p1
 * and the value returned by o1.b_2.A(1), whatever p2 holds.
 */
package app.download.ui3;

import androidx.compose.runtime.Composer;
import app.download.actions.DownloadListViewModel;
import app.download.ui4.DownloadUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleAction implements Function2 {

    public final DownloadListViewModel viewModel;

    /**
     * The callback is forwarded to the renderer as it is and is never invoked here.
     */
    public final Function0 callback;
    public final int kind;

    public ToggleAction(DownloadListViewModel viewModel, Function0 callback, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    // p1 must be a Composer and p2 a non-null Integer, or a cast or unboxing
                    // exception is thrown before any render call.
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance = o1.b_2.A(1);
                    DownloadUiKt.renderTopBar(this.viewModel, this.callback, composer, changedInstance);
                    return Unit.INSTANCE;
                }

            default:
                {
                    Composer composer2 = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance2 = o1.b_2.A(1);
                    DownloadUiKt.renderTopAppBar(this.viewModel, this.callback, composer2, changedInstance2);
                    return Unit.INSTANCE;
                }

        }
    }
}
