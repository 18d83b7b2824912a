/*
 * A Compose callback that re-renders the download task list for its stored view model. Compose
 * invokes it with a Composer and an Integer, and both kinds take the same path. renderTaskList
 * receives the value returned by o1.b_2.A(1), not the incoming Integer, as its int argument.
 */
package app.download.ui3;

import androidx.compose.runtime.Composer;
import app.download.actions.DownloadListViewModel;
import app.download.ui4.DownloadUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexAction implements Function2 {

    public final DownloadListViewModel viewModel;
    public final int kind;

    public IndexAction(DownloadListViewModel viewModel, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    // p1 must be a Composer and p2 an Integer, or the casts throw
                    // ClassCastException; a null p2 throws NullPointerException on unboxing,
                    // before anything renders.
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance = o1.b_2.A(1);
                    DownloadUiKt.renderTaskList(this.viewModel, composer, changedInstance);
                    return Unit.INSTANCE;
                }

            default:
                {
                    Composer composer2 = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance2 = o1.b_2.A(1);
                    DownloadUiKt.renderTaskList(this.viewModel, composer2, changedInstance2);
                    return Unit.INSTANCE;
                }

        }
    }
}
