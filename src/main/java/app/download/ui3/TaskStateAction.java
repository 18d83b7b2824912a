/*
 * A Compose callback bound to an r_2 state and one LoadingTask, with three render paths chosen by
 * kind: 0 renders through renderStatusText, 1 through renderThumbnail, and any other kind through
 * renderTaskHeader. Each path passes the state, the task, the Composer from p1 and the value
 * returned by o1.b_2.A(1).
 */
package app.download.ui3;

import app.ads.r_2;
import androidx.compose.runtime.Composer;
import app.download.ui4.DownloadUiKt;
import com.synerix.android.downloader.downloading.data.LoadingTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskStateAction implements Function2 {

    public final r_2 state;

    public final LoadingTask task;
    public final int kind;

    /**
     * No view model is kept, so every renderer reached here works only from the state and the
     * task.
     */
    public TaskStateAction(r_2 state, LoadingTask task, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.task = task;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance = o1.b_2.A(1);
                    DownloadUiKt.renderStatusText(this.state, this.task, composer, changedInstance);
                    return Unit.INSTANCE;
                }

            case 1:
                {
                    Composer composer2 = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance2 = o1.b_2.A(1);
                    DownloadUiKt.renderThumbnail(this.state, this.task, composer2, changedInstance2);
                    return Unit.INSTANCE;
                }

            // Any kind other than 0 or 1, negatives included, lands here and renders the header.
            default:
                {
                    // As in the other branches, a wrong p1 type or a null p2 throws before
                    // rendering.
                    Composer composer3 = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changedInstance3 = o1.b_2.A(1);
                    DownloadUiKt.renderTaskHeader(this.state, this.task, composer3, changedInstance3);
                    return Unit.INSTANCE;
                }

        }
    }
}
