/*
 * A Compose callback bound to a view model and one LoadingTask. Kind 0 renders the task through
 * renderTaskItem and any other kind through renderTaskMenu. In both cases the Composer comes from
 * p1, and the int argument is the value o1.b_2.A(1) returns, whatever p2 holds.
 */
package app.download.ui3;

import androidx.compose.runtime.Composer;
import app.download.actions.DownloadListViewModel;
import app.download.ui4.DownloadUiKt;
import com.synerix.android.downloader.downloading.data.LoadingTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskAction implements Function2 {

    public final DownloadListViewModel viewModel;

    public final LoadingTask task;
    public final int kind;

    /**
     * kind picks the renderer once, at construction; the view model and task are final, so a new
     * instance is needed to render a different task.
     */
    public TaskAction(DownloadListViewModel viewModel, LoadingTask task, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.task = task;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    // A wrong p1 type throws ClassCastException and a null p2 throws
                    // NullPointerException, before either renderer is called.
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance = o1.b_2.A(1);
                    DownloadUiKt.renderTaskItem(this.viewModel, this.task, composer, changedInstance);
                    return Unit.INSTANCE;
                }

            default:
                {
                    Composer composer2 = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance2 = o1.b_2.A(1);
                    DownloadUiKt.renderTaskMenu(this.viewModel, this.task, composer2, changedInstance2);
                    return Unit.INSTANCE;
                }

        }
    }
}
