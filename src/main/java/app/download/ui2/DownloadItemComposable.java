/*
 * Renders one row of a lazy list as a Compose lambda that takes the item scope, the row index, the
 * composer and the changed flags. It reads the PostResource at the row index from items. A
 * resource with a detail is shown through OptionalViewHost. Any other resource is shown as a
 * history row when kind is 1, or as a media cover otherwise. Click and pause/resume callbacks are
 * remembered in the composer and rebuilt only when the objects they capture change. Each executed
 * render also clears the shared loadingState flag.
 */
package app.download.ui2;

import android.content.Context;

import app.batchvip.ComposeUtils;
import app.sort.option.SortKey;

import callbacks.DownloadItemLambda;

import core.Unit;

import dispatch.ItemDispatcher;

import functions.Function0;
import functions.Function1;
import functions.Function4;

import java.util.List;

import lazy.ItemScope;

import media.Content;

import model.PostDetail;
import model.PostResource;

import reflect.FunctionRef;

import runtime.ComposeState;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.Empty;
import runtime.SnapshotState;

import app.storage.Modifier;
import app.storage.ModifierCompanion;

public final class DownloadItemComposable implements Function4 {
    public final List items;
    public final HistoryViewModel controller;
    public final int kind;
    public final Function1 onAction;
    public final SnapshotState expandedState;
    public final Context context;
    public final SnapshotState sortState;
    public final ItemDispatcher dispatcher;
    public final SnapshotState loadingState;

    public DownloadItemComposable(int kind, Context context, ItemDispatcher dispatcher, List items, HistoryViewModel controller, SnapshotState expandedState, SnapshotState sortState, SnapshotState loadingState, Function1 onAction) {
        this.items = items;
        this.controller = controller;
        this.kind = kind;
        this.onAction = onAction;
        this.expandedState = expandedState;
        this.context = context;
        this.sortState = sortState;
        this.dispatcher = dispatcher;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        ItemScope scope = (ItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // Bits 1–2 describe the scope argument. When the caller left them unknown (0), the
        // composer is asked directly: 4 means changed and 2 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (((ComposerImpl) composer).changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4–5 do the same for the index: 32 means changed and 16 means unchanged.
        if ((changed & 0x30) == 0) {
            dirty |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
        }
        boolean showCover = true;
        // Recomposition is skipped when neither the scope nor the index changed
        boolean parametersChanged = (dirty & 0x93) != 146;
        // For example, a dirty value of 146 (unchanged scope 2 + unchanged index 16 + 128, with
        // bit 0 clear) makes parametersChanged false. Any other combination of those bits counts
        // as changed.
        int skipFlag = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When shouldExecute declines, skipToGroupEnd keeps the previous output for this row.
        // Every startReplaceGroup below is matched by exactly one endGroup(false) on each path,
        // and unbalanced groups would misalign the composition.
        if (composerImpl.shouldExecute(skipFlag, parametersChanged)) {
            PostResource item = (PostResource) items.get(index);
            composerImpl.startReplaceGroup(2065426635);
            this.loadingState.setValue(Boolean.FALSE);
            PostDetail detail = item.detail;
            ComposerEmpty empty = Empty.VALUE;
            HistoryViewModel viewModel = controller;
            if (detail != null) {
                composerImpl.startReplaceGroup(2065441204);
                Modifier modifier = androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.d_2.c(ModifierCompanion.INSTANCE,
                        1.0F));
                PostDetail itemDetail = item.detail;
                Content content = itemDetail != null ? itemDetail.content : null;
                composerImpl.startReplaceGroup(-1633490746);
                // The click lambda is rebuilt when the view model or item instance differs from
                // the last composition, or when the slot still holds the Empty.VALUE sentinel.
                // Otherwise the stored instance is reused.
                boolean invalid = composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(item);
                Object remembered = composerImpl.rememberedValue();
                if (invalid || remembered == empty) {
                    remembered = new DownloadItemLambda(11, viewModel, item);
                    composerImpl.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composerImpl.endGroup(false);
                ComposeUtils.OptionalViewHost(modifier, content, onClick, composerImpl, 438);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(2065938847);
                int kind = this.kind;
                ItemDispatcher dispatcher = this.dispatcher;
                Context context = this.context;
                ComposeState sortState = this.sortState;
                ComposeState expandedState = this.expandedState;
                // Kind 1 shows the item through showHistoryItem; every other kind goes to
                // showMediaCover, which also takes the showCover flag.
                if (kind == 1) {
                    composerImpl.startReplaceGroup(2065951929);
                    boolean expanded = (Boolean) expandedState.getValue();
                    composerImpl.startReplaceGroup(-1224400529);
                    // The click lambda captures all of these values, so a change in any of them
                    // must produce a new lambda; otherwise the lambda would act on stale state.
                    boolean changedAny = composerImpl.changed(expandedState) | composerImpl.changedInstance(viewModel)
                            | composerImpl.changedInstance(item) | composerImpl.changedInstance(context)
                            | composerImpl.changed(sortState);
                    boolean invalid = composerImpl.changedInstance(dispatcher) | changedAny;
                    Object remembered = composerImpl.rememberedValue();
                    if (invalid || remembered == empty) {
                        ItemClickLambda clickLambda = new ItemClickLambda(this.controller, item, this.context, this.dispatcher,
                                this.expandedState, this.sortState, 0);
                        composerImpl.updateRememberedValue(clickLambda);
                        remembered = clickLambda;
                    }
                    Function1 onItemClick = (Function1) remembered;
                    composerImpl.endGroup(false);
                    composerImpl.startReplaceGroup(5004770);
                    boolean viewModelChanged = composerImpl.changedInstance(viewModel);
                    Object rememberedRef = composerImpl.rememberedValue();
                    // The reference to controller's pauseOrResumeDownload depends only on the view
                    // model instance, so it is recreated only when that instance changes or the
                    // slot is empty.
                    if (viewModelChanged || rememberedRef == empty) {
                        rememberedRef = new androidx.room.m(1, this.controller, HistoryViewModel.class, "pauseOrResumeDownload",
                                "pauseOrResumeDownload(Lcom/synerix/android/downloader/scaffold/common/data/model/PostDownloadResource;)V",
                                0, 5);
                        composerImpl.updateRememberedValue(rememberedRef);
                    }
                    FunctionRef pauseRef = (FunctionRef) rememberedRef;
                    composerImpl.endGroup(false);
                    Function1 onPauseOrResume = (Function1) pauseRef;
                    HistoryPages.showHistoryItem(item, expanded, onAction, onItemClick, onPauseOrResume, composerImpl, 8);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(2066666851);
                    // The cover is hidden only when the list is not sorted by file size and the
                    // row is collapsed. For example, another sort key with expanded false gives
                    // showCover false, while FileSize keeps it true whether or not the row is
                    // expanded.
                    if ((SortKey) sortState.getValue() != SortKey.FileSize && !(Boolean) expandedState.getValue()) {
                        showCover = false;
                    }
                    boolean expanded = (Boolean) expandedState.getValue();
                    composerImpl.startReplaceGroup(-1224400529);
                    boolean stateChanged = composerImpl.changed(expandedState) | composerImpl.changedInstance(viewModel)
                            | composerImpl.changedInstance(item);
                    boolean inputsChanged = composerImpl.changedInstance(context) | stateChanged | composerImpl.changed(sortState);
                    boolean invalid = composerImpl.changedInstance(dispatcher) | inputsChanged;
                    Object remembered = composerImpl.rememberedValue();
                    if (invalid || remembered == empty) {
                        ItemClickLambda clickLambda = new ItemClickLambda(this.controller, item, this.context, this.dispatcher,
                                this.expandedState, this.sortState, 1);
                        composerImpl.updateRememberedValue(clickLambda);
                        remembered = clickLambda;
                    }
                    Function1 onItemClick = (Function1) remembered;
                    composerImpl.endGroup(false);
                    composerImpl.startReplaceGroup(5004770);
                    boolean viewModelChanged = composerImpl.changedInstance(viewModel);
                    Object rememberedRef = composerImpl.rememberedValue();
                    if (viewModelChanged || rememberedRef == empty) {
                        rememberedRef = new androidx.room.m(1, this.controller, HistoryViewModel.class, "pauseOrResumeDownload",
                                "pauseOrResumeDownload(Lcom/synerix/android/downloader/scaffold/common/data/model/PostDownloadResource;)V",
                                0, 6);
                        composerImpl.updateRememberedValue(rememberedRef);
                    }
                    FunctionRef pauseRef = (FunctionRef) rememberedRef;
                    composerImpl.endGroup(false);
                    Function1 onPauseOrResume = (Function1) pauseRef;
                    HistoryPages.showMediaCover(showCover, item, expanded, onAction, onItemClick, onPauseOrResume, composerImpl, 64);
                    composerImpl.endGroup(false);
                }
                composerImpl.endGroup(false);
            }
            composerImpl.endGroup(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
