/*
 * Hosts the private history screen as a Compose box holding the shared HistoryScreen and, in some
 * states, a BottomActions bar emitted after it. It also defines renderEmptyState, a column with an
 * image, a message and a button. Two lazily resolved view models are used. HistoryViewModel is
 * handed to HistoryScreen and provides edit mode and deleteTask. PrivateHistoryUiState provides
 * status, count and text flows, which Content collects as state. Callbacks passed down are cached
 * in the composition, so they stay the same objects across recompositions.
 */
package com.synerix.android.downloader.app.x.feature.history;

import viewmodel.ViewModelLazy;

import layout.Arrangement;
import layout.BoxLayout;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.Spacers;

import measure.MeasurePolicy;

import node.ComposeUiNode;
import node.Factory;
import node.SetBlock;
import node.UiNodeCompanion;

import historymodel.HistoryViewModel;

import refs.DeleteTaskRef;
import refs.MenuClickRef;

import base.ComposeActivity;

import images.ImageResources;

import imaging.Images;

import material.TextFunctions;

import uistate.UiState;
import uistate.UiStateLocal;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerUtils;
import runtime.EmptySlot;
import runtime.PersistentCompositionLocalMap;
import runtime.ScopeUpdate;
import runtime.State;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import ui.Alignment;
import ui.ComposedModifiers;
import ui.Modifier;
import ui.ModifierCompanion;

import kotlinjvm.Intrinsics;
import kotlinjvm.KFunction;
import kotlinjvm.Reflection;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import historyui.HistoryScreen;
import historyui.PrivateHistoryLambda;
import historyui.PrivateHistoryUiState;
import historyui.PrivateHistoryViewModelFactory;

import bottombar.BottomActions;
import updater.UpdaterHelper;
import composable.ComposableLambdas;
import methodrefs.MethodRef;
import noop.NoOpAction;
import lambdas.CloseAction;
import lambdas.ContentLambda;
import restart.ContentUpdate;
import emptystate.EmptyStateContent;
import flowstate.FlowStates;
import palette.AppColorLocals;
import palette.AppColors;
import resources.StringResources;
import textstyle.TextAlign;
import units.TextUnits;

public final class PrivateHistoryActivity extends ComposeActivity {
    public static final int $stable;
    /**
     * Delegate for the HistoryViewModel used by HistoryScreen, the delete callback and
     * onBackPressed.
     */
    public final ViewModelLazy historyViewModel$delegate;
    /**
     * Delegate for the PrivateHistoryUiState whose status, count and text flows Content collects.
     */
    public final ViewModelLazy privateViewModel$delegate;

    static {
        $stable = 0;
    }

    public PrivateHistoryActivity() {
        PrivateHistoryLambda historyFactoryProducer = new PrivateHistoryLambda(this, 0);
        // Each delegate gets its own producers. The PrivateHistoryViewModelFactory objects are
        // told apart by the ints 0 to 4, and a PrivateHistoryLambda serves as one producer here.
        historyViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new PrivateHistoryViewModelFactory(this, 0), historyFactoryProducer, new PrivateHistoryViewModelFactory(this, 1));
        PrivateHistoryViewModelFactory privateFactoryProducer = new PrivateHistoryViewModelFactory(this, 2);
        privateViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PrivateHistoryUiState.class), new PrivateHistoryViewModelFactory(this, 3), privateFactoryProducer, new PrivateHistoryViewModelFactory(this, 4));
    }

    /**
     * Draws a full-size, vertically centered column: a theme-dependent image, a message, and a
     * button whose click handler is a PrivateHistoryLambda bound to this activity. Besides the
     * composer it takes only the change mask, because everything it reads comes from this activity
     * and from composition locals.
     */
    public final void renderEmptyState(int i, Composer composer) {
        composer.startRestartGroup(-583316949);
        // Only this activity is tracked, in mask 6 (4 changed, 2 same). The check (bits & 3) == 2
        // skips when it is known to be the same instance and bit 1 is clear. Example: i = 0 with
        // the same activity gives 2, so the body is skipped if the composer allows.
        if ((((i & 6) == 0 ? (composer.changedInstance(this) ? 4 : 2) | i : i) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Reads the ambient UiState, so the image and text colour follow its darkTheme and
            // textColor.
            UiState uiState = (UiState) composer.consume(UiStateLocal.LocalUiState);
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            // Fills the whole screen with a bottom padding of 60, which raises the centered
            // content above the bottom edge.
            Modifier columnModifier = PaddingKt.padding$default(SizeKt.FillWholeMaxSize, 0.0F, 0.0F, 0.0F, 60, 7);
            ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54);
            // emit the column layout node
            int keyHash = composer.compoundKeyHash;
            PersistentCompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifiers.materialize(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            Factory constructor = UiNodeCompanion.Constructor;
            composer.startReusableNode();
            // On first insertion a new node is built from the constructor; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(composer, measurePolicy, UiNodeCompanion.SetMeasurePolicy);
            ComposerUtils.set(composer, localMap, UiNodeCompanion.SetResolvedCompositionLocals);
            SetBlock setKeyHash = UiNodeCompanion.SetCompositeKeyHash;
            // The key hash is written only on insert or when the remembered value differs, so it
            // is not rewritten on every recomposition.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                UpdaterHelper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUtils.set(composer, materialized, UiNodeCompanion.SetModifier);
            // The painter resource is picked by uiState.darkTheme, so a theme change swaps the
            // image on the next recomposition.
            Images.image(ImageResources.painterResource(uiState.darkTheme ? 2131231022 : 2131231021, composer, 0), null, SizeKt.size(base, 180), null, null, 0.0F, null, composer,
                    432, 120);
            Spacers.spacer(composer, SizeKt.height(base, 6));
            String emptyText = StringResources.stringResource(2131952180, composer);
            long emptyTextSize = TextUnits.sp(13);
            // Full width with 56 of horizontal padding keeps the message inside margins narrower
            // than the screen.
            Modifier emptyTextModifier = PaddingKt.symmetricPadding$default(SizeKt.fillMaxWidth(base, 1.0F), 56, 0.0F, 2);
            TextAlign textAlign = new TextAlign(3);
            TextFunctions.text(emptyText, emptyTextModifier, uiState.textColor, emptyTextSize, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composer, 3120, 0,
                    130544);
            Spacers.spacer(composer, SizeKt.height(base, 32));
            Modifier buttonModifier = PaddingKt.symmetricPadding$default(base, 55, 0.0F, 2);
            String buttonText = StringResources.stringResource(2131951647, composer);
            long buttonTextSize = TextUnits.sp(16);
            composer.startReplaceGroup(-1542932008);
            boolean thisChanged = composer.changedInstance(this);
            Object clickValue = composer.rememberedValue();
            // The click handler is rebuilt only for a new activity instance or an empty slot, so
            // the button keeps the same lambda across recompositions.
            if (thisChanged || clickValue == ComposerCompanion.Empty) {
                clickValue = new PrivateHistoryLambda(this, 1);
                composer.updateRememberedValue(clickValue);
            }
            Function0 onClick = (Function0) clickValue;
            composer.end(false);
            StringResources.button(buttonModifier, buttonText, null, 0L, 0L, null, 0L, 0.0F, buttonTextSize, null, 0L, false, onClick, composer, 100663302, 0, 3836);
            // Closes the column node opened by startReusableNode, so every child emitted above
            // belongs to that column.
            composer.end(true);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Lets the runtime call this function again with the same mask when the group must be
            // recomposed.
            scopeUpdate.block = new ContentLambda(this, i, 1);
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        HistoryViewModel historyViewModel = (HistoryViewModel) historyViewModel$delegate.getValue();
        // Same rule as the plain history screen: an active edit mode is switched off and the press
        // ends there; otherwise default handling runs.
        if (((Boolean) historyViewModel.editMode.getValue()).booleanValue()) {
            historyViewModel.setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void Content(Modifier modifier, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        composer.startRestartGroup(1633692662);
        int dirty;
        // Missing modifier bits (mask 6) become 4 or 2 depending on whether it changed. Missing
        // activity bits (mask 48) become 32 or 16 just below.
        if ((i & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        // Skips the body only when the masked bits equal 2 | 16 = 18, meaning modifier and
        // activity are both unchanged and bit 1 is clear, and the composer allows skipping.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ViewModelLazy privateLazy = privateViewModel$delegate;
            // Each collectAsState subscribes inside this composition, so a new value on any of the
            // three flows makes this group recompose.
            State statusState = FlowStates.collectAsState(((PrivateHistoryUiState) privateLazy.getValue()).statusFlow, composer);
            State countState = FlowStates.collectAsState(((PrivateHistoryUiState) privateLazy.getValue()).countFlow, composer);
            State textState = FlowStates.collectAsState(((PrivateHistoryUiState) privateLazy.getValue()).textFlow, composer);
            // Kept for BottomActions, which gets the caller's modifier along with its original
            // change bits.
            int modifierChanged = dirty & 14;
            // The wrapping box aligns children to the top start and stacks them. BottomActions,
            // emitted after HistoryScreen, is therefore drawn over it.
            MeasurePolicy measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false);
            // emit the box layout node that wraps the screen
            int keyHash = composer.compoundKeyHash;
            PersistentCompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // The caller's modifier is applied to the box itself, while HistoryScreen gets
            // fillMaxSize below.
            Modifier materialized = ComposedModifiers.materialize(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Factory constructor = UiNodeCompanion.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(composer, measurePolicy, UiNodeCompanion.SetMeasurePolicy);
            ComposerUtils.set(composer, localMap, UiNodeCompanion.SetResolvedCompositionLocals);
            SetBlock setKeyHash = UiNodeCompanion.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                UpdaterHelper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUtils.set(composer, materialized, UiNodeCompanion.SetModifier);
            FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
            String title = StringResources.stringResource(2131952179, composer);
            ViewModelLazy historyLazy = historyViewModel$delegate;
            HistoryViewModel historyViewModel = (HistoryViewModel) historyLazy.getValue();
            composer.startReplaceGroup(-574457757);
            boolean thisChanged = composer.changedInstance(this);
            Object backValue = composer.rememberedValue();
            EmptySlot empty = ComposerCompanion.Empty;
            // The back callback is cached and rebuilt only for a new activity instance or an empty
            // slot.
            if (thisChanged || backValue == empty) {
                MethodRef backRef = new MethodRef(0, this, PrivateHistoryActivity.class, "onBackPressed", "onBackPressed()V", 0,
                        18);
                composer.updateRememberedValue(backRef);
                backValue = backRef;
            }
            KFunction onBack = (KFunction) backValue;
            composer.end(false);
            HistoryViewModel historyViewModel2 = (HistoryViewModel) historyLazy.getValue();
            composer.startReplaceGroup(-574456119);
            boolean viewModelChanged = composer.changedInstance(historyViewModel2);
            Object deleteValue = composer.rememberedValue();
            // Keyed on the HistoryViewModel instance, because the cached delete callback is bound
            // to it.
            if (viewModelChanged || deleteValue == empty) {
                deleteValue = new DeleteTaskRef(2, historyViewModel2, HistoryViewModel.class, "deleteTask",
                        "deleteTask(Lcom/synerix/android/downloader/scaffold/player/core/MediaItemModel;Z)V", 0, 3);
                composer.updateRememberedValue(deleteValue);
            }
            KFunction onDelete = (KFunction) deleteValue;
            composer.end(false);
            composer.startReplaceGroup(-574452920);
            boolean thisChanged2 = composer.changedInstance(this);
            Object menuValue = composer.rememberedValue();
            // The menu callback targets onPopupMenuClicked on this activity and is cached like the
            // back callback.
            if (thisChanged2 || menuValue == empty) {
                MenuClickRef menuRef = new MenuClickRef(1, this, PrivateHistoryActivity.class, "onPopupMenuClicked",
                        "onPopupMenuClicked(I)V", 0, 16);
                composer.updateRememberedValue(menuRef);
                menuValue = menuRef;
            }
            KFunction onMenu = (KFunction) menuValue;
            composer.end(false);
            Function0 onBackAction = (Function0) onBack;
            composer.startReplaceGroup(-574454250);
            Object tabClickValue = composer.rememberedValue();
            // Has no keys: the no-op tab handler is created once and reused while this slot lives.
            if (tabClickValue == empty) {
                tabClickValue = new NoOpAction(18);
                composer.updateRememberedValue(tabClickValue);
            }
            Function1 onHistoryTabClick = (Function1) tabClickValue;
            composer.end(false);
            // Unlike the plain history screen, this call adds a composable lambda built from
            // EmptyStateContent, kept across recompositions under its fixed key.
            HistoryScreen.content(fillMaxSize, title, historyViewModel, onBackAction, onHistoryTabClick, (Function1) onMenu, (Function2) onDelete, ComposableLambdas.rememberComposableLambda(-846209142, new EmptyStateContent(this, 3), composer),
                    composer, 12608006, 0);
            composer.startReplaceGroup(-574448528);
            // BottomActions appears only when the text is empty and the status is not 3. Example:
            // text "" with status 1 shows it; text "" with status 3, or any non-empty text, leaves
            // it out.
            if (((String) textState.getValue()).length() == 0 && ((Number) statusState.getValue()).intValue() != 3) {
                // Count and status are read from state here, so a change in either flow recomposes
                // the bar with the new values.
                int count = ((Number) countState.getValue()).intValue();
                int status = ((Number) statusState.getValue()).intValue();
                composer.startReplaceGroup(-574441828);
                boolean thisChanged3 = composer.changedInstance(this);
                Object finishValue = composer.rememberedValue();
                if (thisChanged3 || finishValue == empty) {
                    // The finish callback points at this activity's finish() and is cached against
                    // the activity instance.
                    MethodRef finishRef = new MethodRef(0, this, PrivateHistoryActivity.class, "finish", "finish()V", 0, 19);
                    composer.updateRememberedValue(finishRef);
                    finishValue = finishRef;
                }
                KFunction finishFunction = (KFunction) finishValue;
                composer.end(false);
                Function0 onFinish = (Function0) finishFunction;
                // The colour is derived, through resolveColor, from the app colours supplied by
                // the composition locals.
                long color = resolveColor((AppColors) composer.consume(AppColorLocals.LocalAppColors));
                composer.startReplaceGroup(-574436143);
                boolean thisChanged4 = composer.changedInstance(this);
                Object closeValue = composer.rememberedValue();
                if (thisChanged4 || closeValue == empty) {
                    // CloseAction is cached the same way, so BottomActions sees a stable close
                    // handler.
                    closeValue = new CloseAction(this, 10);
                    composer.updateRememberedValue(closeValue);
                }
                Function1 onClose = (Function1) closeValue;
                composer.end(false);
                BottomActions.content(modifier, count, status, onFinish, color, onClose, composer, modifierChanged);
            }
            // Ends the replace group around the conditional bar first, then the box node, matching
            // the order in which they were started.
            composer.end(false);
            composer.end(true);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Gives the runtime a block built from i, this and modifier to run when this group
            // must be recomposed.
            scopeUpdate.block = new ContentUpdate(i, this, modifier, 13);
        }
    }
}
