/*
 * Holds the state behind a download list screen. The downloader service's task flow is combined
 * with a message set and a search query into the tasks flow, and five flows with Boolean initial
 * values are derived from tasks. Each derived flow is built from tasks, so tasks must be assigned
 * before them in the constructor, and all of them share one SharingStarted taken from FlowSharing.
 * The delete coroutines call clearPendingState after their delete has run.
 */
package app.download.actions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y0_2;

import app.actions.MappedFlow;

import app.coroutines.FlowSharing;

import app.download.ui2.ListCombineSuspend;

import com.synerix.android.downloader.downloading.DownloadingHistoryService;

import com.synerix.android.downloader.downloading.data.LoadingTask;

import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import pw.m;

public final class DownloadListViewModel extends ViewModel {
    public final MutableStateFlow pausedState;
    /**
     * Set of strings fed into the combine for tasks, so changing it recomputes the list;
     * clearPendingState sets it back to the empty set.
     */
    public final MutableStateFlow<Set<String>> messageState;
    public final MutableStateFlow searchQuery;
    public final StateFlow<List<LoadingTask>> tasks;
    public final StateFlow canPauseAll;
    public final StateFlow canResumeAll;
    public final StateFlow hasPausedTasks;
    public final StateFlow hasFailedTasks;
    public final StateFlow hasCompletedTasks;

    public DownloadListViewModel() {
        Boolean falseValue = Boolean.FALSE;
        this.pausedState = m.c(falseValue);
        this.messageState = m.c(EmptySet.INSTANCE);
        // Starts as the empty query and is the third input to the combine, after the service's
        // task flow and messageState.
        this.searchQuery = m.c("");
        Flow combined = m.l(
                DownloadingHistoryService.INSTANCE.getDownloaderService().getLoadingTaskFlow(),
                this.messageState, this.searchQuery, new ListCombineSuspend(4, null, 2));
        CoroutineScope scope = y0_2.h(this);
        SharingStarted sharing = FlowSharing.INSTANCE.getStarted();
        this.tasks = m.t(combined, scope, sharing, EmptyList.INSTANCE);
        // canPauseAll is the only derived flow that starts at TRUE; the other four start at FALSE
        // until tasks produces a value.
        this.canPauseAll = m.t(new MappedFlow(this.tasks, 6), y0_2.h(this), sharing, Boolean.TRUE);
        this.canResumeAll = m.t(new MappedFlow(this.tasks, 7), y0_2.h(this), sharing, falseValue);
        this.hasPausedTasks = m.t(new MappedFlow(this.tasks, 8), y0_2.h(this), sharing, falseValue);
        this.hasFailedTasks = m.t(new MappedFlow(this.tasks, 9), y0_2.h(this), sharing, falseValue);
        this.hasCompletedTasks = m.t(new MappedFlow(this.tasks, 10), y0_2.h(this), sharing, falseValue);
    }

    /**
     * Puts pausedState back to false and messageState back to the empty set, the same values the
     * constructor starts them with.
     */
    public final void clearPendingState() {
        MutableStateFlow pausedState = this.pausedState;
        Boolean falseValue = Boolean.FALSE;
        // Throws NullPointerException before setValue if the field were null.
        pausedState.getClass();
        pausedState.setValue(falseValue);
        MutableStateFlow messageState = this.messageState;
        EmptySet value = EmptySet.INSTANCE;
        messageState.getClass();
        messageState.setValue(value);
    }
}
