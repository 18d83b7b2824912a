/*
 * Hosts the purchase screen. Constructing the activity sets up a PurchaseViewModel that is created
 * only on first use. onCreate then installs the Compose content built by PurchaseContent and
 * starts a PurchaseLoader coroutine.
 */
package com.synerix.android.downloader.app.x.feature.vip;

import activity.AppCompatActivity;

import activitycompose.ActivityContent;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import coroutines.CoroutineBuilders;

import lambdas.ComposableLambda;

import purchaseui.PurchaseContent;

import support.Reflection;

import vip.PurchaseLoader;
import vip.PurchaseViewModel;
import vip.PurchaseVmProducer;

import viewmodel.ViewModelLazy;

public final class PurchaseActivity extends AppCompatActivity {
    public static final int $stable = 0;

    public final ViewModelLazy viewModel;

    public PurchaseActivity() {
        PurchaseVmProducer purchaseVmProducer = new PurchaseVmProducer(this, 0);
        // The three producers differ only by their mode argument (0, 1, 2), and the one with mode
        // 0 goes in the third position.
        this.viewModel = new ViewModelLazy(Reflection.kotlinClass(PurchaseViewModel.class), new PurchaseVmProducer(this, 1), purchaseVmProducer, new PurchaseVmProducer(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PurchaseContent content = new PurchaseContent(this, 1);
        ActivityContent.setContent(this, new ComposableLambda(1243712618, content, true));
        // The loader runs in the activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed.
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new PurchaseLoader(this, null), 3);
    }
}
