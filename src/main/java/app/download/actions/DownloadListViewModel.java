package app.download.actions;

import androidx.lifecycle.e1_2;
import androidx.lifecycle.y0_2;

import app.actions.MappedFlow;

import app.common.IoDispatcher;

import app.download.ui2.ListCombineSuspend;

import com.synerix.android.downloader.downloading.DownloadingHistoryService;

import app.batch3.a0_2;
import app.batch3.y_2;

import pw.SharingStarted;
import pw.m;
import pw.n1_2;
import pw.r0_2;
import pw.w0_2;

/**
 * Holds the download list built from the service's task flow, messageState and searchQuery. Five
 * boolean flags are each mapped from that list.
 */
public final class DownloadListViewModel extends e1_2 {
    public final n1_2 pausedState;
    public final n1_2 messageState;
    public final n1_2 searchQuery;
    public final w0_2 tasks;
    public final w0_2 canPauseAll;
    public final w0_2 canResumeAll;
    public final w0_2 hasPausedTasks;
    public final w0_2 hasFailedTasks;
    public final w0_2 hasCompletedTasks;

    public DownloadListViewModel() {
        Boolean falseValue = Boolean.FALSE;
        this.pausedState = m.c(falseValue);
        this.messageState = m.c(a0_2.a);
        this.searchQuery = m.c("");
        // Combines three sources: the service's task flow, messageState and searchQuery.
        r0_2 combined = m.l(
                DownloadingHistoryService.INSTANCE.getDownloaderService().getLoadingTaskFlow(),
                this.messageState, this.searchQuery, new ListCombineSuspend(4, null, 2));
        // This scope is used only for tasks. Each flag below calls y0_2.h(this) again.
        e6.a_2 scope = y0_2.h(this);
        // The same sharing setting is reused for all six flows.
        SharingStarted sharing = IoDispatcher.dispatcher;
        this.tasks = m.t(combined, scope, sharing, y_2.a);
        // canPauseAll is the only flag given Boolean.TRUE. The others get falseValue.
        this.canPauseAll = m.t(new MappedFlow(this.tasks, 6), y0_2.h(this), sharing, Boolean.TRUE);
        this.canResumeAll = m.t(new MappedFlow(this.tasks, 7), y0_2.h(this), sharing, falseValue);
        this.hasPausedTasks = m.t(new MappedFlow(this.tasks, 8), y0_2.h(this), sharing, falseValue);
        this.hasFailedTasks = m.t(new MappedFlow(this.tasks, 9), y0_2.h(this), sharing, falseValue);
        this.hasCompletedTasks = m.t(new MappedFlow(this.tasks, 10), y0_2.h(this), sharing, falseValue);
    }

    /**
     * Puts pausedState back to false and messageState back to a0_2.a, the same values the
     * constructor starts them with.
     */
    public final void clearPendingState() {
        n1_2 pausedState = this.pausedState;
        Boolean falseValue = Boolean.FALSE;
        // Throws NullPointerException before k if the field were null.
        pausedState.getClass();
        pausedState.k(null, falseValue);
        n1_2 messageState = this.messageState;
        a0_2 value = a0_2.a;
        messageState.getClass();
        messageState.k(null, value);
    }
}
