/*
 * Handles the pause-all and resume-all actions. Kind 0 hands a new PauseAllCoroutine to mw.c0_2.A
 * together with y0_2.h of the view model, and any other kind does the same with a
 * ResumeAllCoroutine. Each path then reads the view model's tasks and counts those in DOWNLOADING
 * for pause or DOWNLOAD_PAUSED for resume. It logs that count under the key count through the
 * downloader service.
 */
package app.download.ui3;

import androidx.lifecycle.y0_2;

import app.download.actions.DownloadListViewModel;
import app.download.actions.PauseAllCoroutine;
import app.download.actions.ResumeAllCoroutine;

import com.synerix.android.downloader.downloading.DownloadingHistoryService;
import com.synerix.android.downloader.downloading.IDownloaderService;
import com.synerix.android.downloader.downloading.data.LoadingState;
import com.synerix.android.downloader.downloading.data.LoadingTask;

import kotlin.Pair;
import kotlin.Unit;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class PauseResumeAllAction implements Function0 {

    public final DownloadListViewModel viewModel;
    public final int kind;

    public PauseResumeAllAction(DownloadListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    final DownloadListViewModel downloadListViewModel = this.viewModel;
                    // The coroutine is handed off first; only after mw.c0_2.A returns are the
                    // tasks read and counted for the event.
                    mw.c0_2.A(y0_2.h(downloadListViewModel), null, null, new PauseAllCoroutine(2, null), 3);
                    IDownloaderService downloaderService = DownloadingHistoryService.INSTANCE.getDownloaderService();
                    // tasks must hold an Iterable of LoadingTask; each element is cast, so an
                    // element of another type throws ClassCastException.
                    Iterable iterable = (Iterable) downloadListViewModel.tasks.getValue();
                    boolean isCollection = iterable instanceof Collection;
                    int count = 0;
                    // An empty Collection skips the loop and logs count 0; an Iterable that is not
                    // a Collection is always iterated, even if it yields nothing.
                    if (!isCollection || !((Collection) iterable).isEmpty()) {
                        // Count the tasks that are currently downloading.
                        Iterator it = iterable.iterator();
                        int matched = 0;
                        while (it.hasNext()) {
                            LoadingState loadingState = ((LoadingTask) it.next()).getLoadingState();
                            // The counter moves only on a match. If it wraps past
                            // Integer.MAX_VALUE to a negative value, e_2.a0 is called and throw
                            // null raises NullPointerException. Example: DOWNLOADING, PAUSED,
                            // DOWNLOADING gives 2.
                            if (loadingState == LoadingState.DOWNLOADING && (matched = matched + 1) < 0) {
                                com.bumptech.glide.e_2.a0();
                                throw null;
                            }
                        }
                        count = matched;
                    }
                    downloaderService.logEvent("downloading_pause_all_click", new Pair("count", Integer.valueOf(count)));
                    return Unit.INSTANCE;
                }

            default:
                {
                    final DownloadListViewModel downloadListViewModel2 = this.viewModel;
                    // Mirrors kind 0, except that it starts a ResumeAllCoroutine, counts paused
                    // tasks and logs downloading_resume_all_click.
                    mw.c0_2.A(y0_2.h(downloadListViewModel2), null, null, new ResumeAllCoroutine(2, null), 3);
                    IDownloaderService downloaderService2 = DownloadingHistoryService.INSTANCE.getDownloaderService();
                    Iterable iterable2 = (Iterable) downloadListViewModel2.tasks.getValue();
                    boolean isCollection2 = iterable2 instanceof Collection;
                    int count2 = 0;
                    if (!isCollection2 || !((Collection) iterable2).isEmpty()) {
                        // Count the tasks that are currently paused.
                        Iterator it2 = iterable2.iterator();
                        int matched2 = 0;
                        while (it2.hasNext()) {
                            LoadingState loadingState3 = ((LoadingTask) it2.next()).getLoadingState();
                            // Example: tasks DOWNLOAD_PAUSED, DOWNLOAD_PAUSED, DOWNLOADING give a
                            // count of 2; the same overflow check applies.
                            if (loadingState3 == LoadingState.DOWNLOAD_PAUSED && (matched2 = matched2 + 1) < 0) {
                                com.bumptech.glide.e_2.a0();
                                throw null;
                            }
                        }
                        count2 = matched2;
                    }
                    downloaderService2.logEvent("downloading_resume_all_click", new Pair("count", Integer.valueOf(count2)));
                    return Unit.INSTANCE;
                }

        }
    }
}
