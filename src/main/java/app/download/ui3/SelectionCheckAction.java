/*
 * Runs one of two list actions on the view model. For kind 0, a true selection flag sets
 * messageState: to dt.a0_2.a when canResumeAll is true, otherwise to dt.q_2.d1 of every task id. A
 * false flag sets pausedState to true. For any other kind, a non-empty selection set starts a
 * DeleteAllCoroutine through mw.c0_2.A over the selected tasks and logs
 * downloading_batch_delete_click with their count.
 */
package app.download.ui3;

import androidx.lifecycle.y0_2;

import app.download.actions.DeleteAllCoroutine;
import app.download.actions.DownloadListViewModel;

import com.synerix.android.downloader.downloading.DownloadingHistoryService;
import com.synerix.android.downloader.downloading.data.LoadingTask;

import kotlin.Pair;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class SelectionCheckAction implements Function0 {

    public final DownloadListViewModel viewModel;

    /**
     * Its value must be a Boolean for kind 0 and a Set for other kinds; the wrong type throws
     * ClassCastException when invoked.
     */
    public final MutableState selection;
    public final int kind;

    public SelectionCheckAction(DownloadListViewModel viewModel, MutableState selection, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    if (((Boolean) this.selection.getValue()).booleanValue()) {
                        if (((Boolean) this.viewModel.canResumeAll.getValue()).booleanValue()) {
                            this.viewModel.messageState.setValue(dt.a0_2.a);
                        } else {
                            Iterable<LoadingTask> iterable = (Iterable) this.viewModel.tasks.getValue();
                            // The value returned by dt.r_2.d0 only sets the list's initial
                            // capacity; the loop below adds one id per task, in iteration order.
                            Collection collection = new ArrayList(dt.r_2.d0(iterable, 10));
                            for (LoadingTask loadingTask : iterable) {
                                collection.add(loadingTask.getTaskId());
                            }
                            this.viewModel.messageState.setValue(dt.q_2.d1(collection));
                        }
                    } else {
                        this.viewModel.pausedState.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }

            default:
                {
                    if (!((Set) this.selection.getValue()).isEmpty()) {
                        final DownloadListViewModel downloadListViewModel = this.viewModel;
                        final ArrayList collection2 = new ArrayList();
                        // Deletion picks tasks by each task's own isSelected flag, not by the
                        // members of the selection set; the set only decides whether anything
                        // runs.
                        for (Object item : (Iterable) downloadListViewModel.tasks.getValue()) {
                            if (((LoadingTask) item).isSelected()) {
                                collection2.add(item);
                            }
                        }
                        mw.c0_2.A(y0_2.h(downloadListViewModel), null, null, new DeleteAllCoroutine(collection2, downloadListViewModel, null), 3);
                        // The count is the size of the list handed to the coroutine; for example,
                        // 5 tasks with 2 flagged as selected log 2.
                        DownloadingHistoryService.INSTANCE.getDownloaderService().logEvent("downloading_batch_delete_click", new Pair("count", Integer.valueOf(collection2.size())));
                    }
                    return Unit.INSTANCE;
                }

        }
    }
}
