/*
 * Hosts the history screen in Compose. The HistoryViewModel comes from a lazy delegate set up in
 * the constructor and read through getValue(). The back key first leaves the view model's edit
 * mode and only otherwise runs default back handling. Content builds cached callbacks for back,
 * delete, top-bar menu and a tab click that does nothing. It hands them, with the view model and a
 * title string, to HistoryScreen.content.
 */
package com.synerix.android.downloader.app.x.feature.history;

import viewmodel.ViewModelLazy;

import restart.ContentUpdate;

import historymodel.HistoryViewModel;

import refs.DeleteTaskRef;
import refs.MenuClickRef;

import base.ComposeActivity;

import handlers.SkipAction;

import resources.StringResources;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.EmptySlot;
import runtime.ScopeUpdate;

import ui.Modifier;

import kotlinjvm.Intrinsics;
import kotlinjvm.KFunction;
import kotlinjvm.Reflection;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import methodrefs.MethodRef;

import noop.NoOpAction;

import historyui.HistoryScreen;
import historyui.HistoryViewModelFactory;

public final class HistoryActivity extends ComposeActivity {
    public static final int $stable;
    /**
     * Lazy holder for the HistoryViewModel; Content and onBackPressed both read it through
     * getValue().
     */
    public final ViewModelLazy viewModel$delegate;

    static {
        $stable = 0;
    }

    public HistoryActivity() {
        SkipAction factoryProducer = new SkipAction(this, 19);
        // The delegate gets the view model class plus three producers bound to this activity: two
        // HistoryViewModelFactory objects told apart by 0 and 1, and a SkipAction.
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new HistoryViewModelFactory(this, 0), factoryProducer, new HistoryViewModelFactory(this, 1));
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        HistoryViewModel viewModel = (HistoryViewModel) viewModel$delegate.getValue();
        // Example: with editMode true, one back press only sets it to false and the activity
        // stays. A second press, with editMode now false, goes to default back handling.
        if (((Boolean) viewModel.editMode.getValue()).booleanValue()) {
            viewModel.setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void Content(Modifier modifier, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        composer.startRestartGroup(673593860);
        int changed;
        // If the caller leaves the modifier's bits (mask 6) unset, they are filled in here: 4 if
        // the modifier differs from the last composition, 2 if it is the same.
        if ((i & 6) == 0) {
            changed = (composer.changed(modifier) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        // Same scheme for this activity in the mask 48 bits: 32 for a new instance, 16 for the
        // same one.
        int dirty = (i & 48) == 0 ? changed | (composer.changedInstance(this) ? 32 : 16) : changed;
        // Mask 19 keeps bit 1 and the two "same" bits 2 and 16. The body is skipped only when both
        // inputs are unchanged, bit 1 is clear and the composer allows skipping. Example: i = 0
        // with the same modifier and activity gives 2 | 16 = 18.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String title = StringResources.stringResource(2131951895, composer);
            ViewModelLazy viewModelLazy = viewModel$delegate;
            HistoryViewModel viewModel = (HistoryViewModel) viewModelLazy.getValue();
            composer.startReplaceGroup(-81146155);
            boolean thisChanged = composer.changedInstance(this);
            Object backValue = composer.rememberedValue();
            EmptySlot empty = ComposerCompanion.Empty;
            // The back callback is cached in the composition and rebuilt only for a new activity
            // instance or an empty slot. HistoryScreen therefore gets the same object across
            // recompositions.
            if (thisChanged || backValue == empty) {
                MethodRef backRef = new MethodRef(0, this, HistoryActivity.class, "onBackPressed", "onBackPressed()V", 0, 17);
                composer.updateRememberedValue(backRef);
                backValue = backRef;
            }
            KFunction onBack = (KFunction) backValue;
            composer.end(false);
            HistoryViewModel viewModel2 = (HistoryViewModel) viewModelLazy.getValue();
            composer.startReplaceGroup(-81144645);
            boolean viewModelChanged = composer.changedInstance(viewModel2);
            Object deleteValue = composer.rememberedValue();
            // Keyed on the view model instance rather than the activity, because this callback is
            // bound to the view model's deleteTask.
            if (viewModelChanged || deleteValue == empty) {
                deleteValue = new DeleteTaskRef(2, viewModel2, HistoryViewModel.class, "deleteTask",
                        "deleteTask(Lcom/synerix/android/downloader/scaffold/player/core/MediaItemModel;Z)V", 0, 2);
                composer.updateRememberedValue(deleteValue);
            }
            KFunction onDelete = (KFunction) deleteValue;
            composer.end(false);
            composer.startReplaceGroup(-81142887);
            boolean thisChanged2 = composer.changedInstance(this);
            Object menuValue = composer.rememberedValue();
            // The menu callback targets onTopBarMenuClick on this activity and is cached like the
            // back callback.
            if (thisChanged2 || menuValue == empty) {
                MenuClickRef menuRef = new MenuClickRef(1, this, HistoryActivity.class, "onTopBarMenuClick", "onTopBarMenuClick(I)V", 0,
                        13);
                composer.updateRememberedValue(menuRef);
                menuValue = menuRef;
            }
            KFunction onMenu = (KFunction) menuValue;
            composer.end(false);
            Function0 onBackAction = (Function0) onBack;
            Function1 onMenuAction = (Function1) onMenu;
            composer.startReplaceGroup(-81141176);
            Object tabClickValue = composer.rememberedValue();
            // Has no keys: the no-op tab handler is created once and reused for as long as this
            // slot lives.
            if (tabClickValue == empty) {
                tabClickValue = new NoOpAction(16);
                composer.updateRememberedValue(tabClickValue);
            }
            Function1 onHistoryTabClick = (Function1) tabClickValue;
            composer.end(false);
            // Only the modifier's change bits (dirty & 14) are passed on, combined with a
            // constant.
            HistoryScreen.content(modifier, title, viewModel, onBackAction, onMenuAction, onHistoryTabClick, (Function2) onDelete, null, composer, (dirty & 14) | 0x30200, 128);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Gives the runtime a block built from i, this and modifier to run when this group
            // must be recomposed.
            scopeUpdate.block = new ContentUpdate(i, this, modifier, 12);
        }
    }
}
