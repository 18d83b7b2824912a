/*
 * Shows the subscription management screen through ComposeActivity's Content hook. The screen is a
 * titled screen whose action finishes the activity, with a body from SubsBodyLambda and a loading
 * indicator fed by the view model's loadingFlow. onCreate only launches SubsLoader in the
 * lifecycle scope, and the content is left to the base class. The view model is the same
 * PurchaseViewModel type that the purchase screen uses, created lazily.
 */
package com.synerix.android.downloader.app.x.feature.vip;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import base.ComposeActivity;

import common.CommonUi;

import coroutines.CoroutineBuilders;

import flowstate.FlowState;

import functions.NoArgFunction;

import lambdas.ComposableLambdas;

import modifier.Modifier;

import recompose.ContentUpdate;

import runtime.Composer;
import runtime.RecomposeScope;
import runtime.Slots;
import runtime.ValueState;

import support.FunctionReference;
import support.Intrinsics;
import support.Reflection;

import vip.FinishFunction;
import vip.PurchaseViewModel;
import vip.SubsBodyLambda;
import vip.SubsLoader;
import vip.SubsProgress;
import vip.SubsVmProducer;

import viewmodel.ViewModelLazy;

public final class SubsManagementActivity extends ComposeActivity {
    public static final int $stable = 0;

    public boolean isLoading;
    public final ViewModelLazy viewModel;

    public SubsManagementActivity() {
        SubsVmProducer subsVmProducer = new SubsVmProducer(this, 0);
        // The producer with mode 0 goes in the third position, as in the purchase screen.
        this.viewModel = new ViewModelLazy(Reflection.kotlinClass(PurchaseViewModel.class), new SubsVmProducer(this, 1), subsVmProducer, new SubsVmProducer(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SubsLoader(this, null), 3);
    }

    @Override
    public final void Content(Modifier modifier, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        composer.startRestartGroup(1056552707);
        // change flags for the modifier and this activity
        int flags = (changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            // The activity is tracked in bits 16/32, so an unchanged activity turns the flags 2
            // from above into 18.
            flags = (composer.changedInstance(this) ? 32 : 16) | flags;
        }
        // The body is skipped only when both parameters are known unchanged and bit 1 is clear,
        // i.e. flags & 19 == 18 as in the trace above, and the composer allows skipping.
        if ((flags & 19) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Collecting the flow as state makes this composable recompose whenever the loading
            // value changes.
            ValueState loadingState = FlowState.collectAsState(((PurchaseViewModel) this.viewModel.getValue()).loadingFlow, composer);
            String title = CommonUi.stringResource(2131952231, composer);
            composer.startReplaceGroup(-352779175);
            boolean changedThis = composer.changedInstance(this);
            Object finishAction = composer.rememberedValue();
            // reuse the remembered finish() reference unless this activity changed
            if (changedThis || finishAction == Slots.EMPTY) {
                // The reference calls this activity's finish(), so the no-argument action handed
                // to TitledScreen closes the screen.
                FinishFunction finishFunction = new FinishFunction(0, this, SubsManagementActivity.class, "finish", "finish()V", 0, 3);
                composer.updateRememberedValue(finishFunction);
                finishAction = finishFunction;
            }
            FunctionReference finishReference = (FunctionReference) finishAction;
            composer.endGroup(false);

            // Only the modifier's change bits (flags & 14) are forwarded to TitledScreen; the
            // other arguments are passed as fixed values.
            CommonUi.TitledScreen(modifier, title, 0, (NoArgFunction) finishReference, null, null, null, null, ComposableLambdas.remember(1375914900, new SubsBodyLambda(this, 1), composer), composer, (flags & 14) | 100663296, 244);
            // Loading is emitted after TitledScreen, with the value the loading state holds at
            // this composition.
            SubsProgress.Loading(0, composer, (Boolean) loadingState.getValue());
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The update block lets the runtime rerun Content with the same modifier and the
            // caller's original flags when this scope is invalidated.
            scope.updateBlock = new ContentUpdate(changed, this, modifier, 5);
        }
    }
}
