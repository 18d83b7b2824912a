/*
 * A Compose callback that renders a task through renderFailedTask, passing the stored r_2 state,
 * task and view model along with the Composer from p1. Both kinds take the same path. Unlike its
 * sibling callbacks, which pass o1.b_2.A(1), it passes o1.b_2.A(flags | 1), so the stored flags
 * feed the int argument with the lowest bit always set.
 */
package app.download.ui3;

import app.ads.r_2;
import androidx.compose.runtime.Composer;
import app.download.actions.DownloadListViewModel;
import app.download.ui4.DownloadUiKt;
import com.synerix.android.downloader.downloading.data.LoadingTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskFlagAction implements Function2 {

    public final r_2 state;

    public final DownloadListViewModel viewModel;

    public final LoadingTask task;
    public final int flags;
    public final int kind;

    /**
     * The parameter order differs from the field order: flags and kind come first, then state,
     * task and view model, so callers must follow this order.
     */
    public TaskFlagAction(int flags, int kind, r_2 state, LoadingTask task, DownloadListViewModel viewModel) {
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
        this.task = task;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // Example: flags 6 gives 6 | 1 = 7, and flags 7 stays 7, so the value passed
                    // to A is always odd.
                    int changedInstance = o1.b_2.A(flags | 1);
                    DownloadListViewModel downloadListViewModel = this.viewModel;
                    LoadingTask loadingTask = this.task;
                    // renderFailedTask takes the int first and the Composer last, with the view
                    // model after the task.
                    DownloadUiKt.renderFailedTask(changedInstance, this.state, loadingTask, downloadListViewModel, composer);
                    return Unit.INSTANCE;
                }

            default:
                {
                    Composer composer2 = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance2 = o1.b_2.A(flags | 1);
                    DownloadListViewModel downloadListViewModel2 = this.viewModel;
                    LoadingTask loadingTask2 = this.task;
                    DownloadUiKt.renderFailedTask(changedInstance2, this.state, loadingTask2, downloadListViewModel2, composer2);
                    return Unit.INSTANCE;
                }

        }
    }
}
