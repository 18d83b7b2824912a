/*
 * A Compose callback bound to an r_2 state, one LoadingTask and the view model. Kind 0 renders
 * through renderSelectionCheck and any other kind through renderTaskByState. Both receive the
 * value returned by o1.b_2.A(1) and the Composer from p1.
 */
package app.download.ui3;

import app.ads.r_2;
import androidx.compose.runtime.Composer;
import app.download.actions.DownloadListViewModel;
import app.download.ui4.DownloadUiKt;
import com.synerix.android.downloader.downloading.data.LoadingTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskIndexAction implements Function2 {

    public final r_2 state;

    public final LoadingTask task;

    public final DownloadListViewModel viewModel;
    public final int kind;

    /**
     * Its parameters run as changed, kind, state, task, view model, which differs from the field
     * order, so callers must follow this signature.
     */
    public TaskIndexAction(int changed, int kind, r_2 state, LoadingTask task, DownloadListViewModel viewModel) {
        this.kind = kind;
        this.state = state;
        this.task = task;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    // A wrong p1 type throws ClassCastException and a null p2 throws
                    // NullPointerException on unboxing, so neither renderer runs.
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance = o1.b_2.A(1);
                    DownloadListViewModel downloadListViewModel = this.viewModel;
                    // The int comes first and the Composer last here, the reverse of
                    // renderTaskList-style calls; the argument order must match each renderer's
                    // signature.
                    DownloadUiKt.renderSelectionCheck(changedInstance, this.state, this.task, downloadListViewModel, composer);
                    return Unit.INSTANCE;
                }

            default:
                {
                    Composer composer2 = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance2 = o1.b_2.A(1);
                    DownloadListViewModel downloadListViewModel2 = this.viewModel;
                    DownloadUiKt.renderTaskByState(changedInstance2, this.state, this.task, downloadListViewModel2, composer2);
                    return Unit.INSTANCE;
                }

        }
    }
}
