/*
 * Subscribes an entitlements LiveData to EntitlementsObserver for as long as the lifecycle this
 * manager is registered on lasts. ON_CREATE starts the subscription. ON_DESTROY ends it,
 * unregisters the manager from the activity's lifecycle and clears the activity reference.
 */
package com.synerix.android.purchase.billing.issue

import agent.PurchaseAgent
import android.content.SharedPreferences
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.synerix.android.purchase.data.EntitlementsBean
import observer.EntitlementsObserver

class PaymentIssueManager(val prefs: SharedPreferences) : LifecycleObserver {
    var activity: ComponentActivity? = null
    var entitlements = MutableLiveData<EntitlementsBean>()

    /**
     * The same instance is used to add and to remove, so removeObserver matches exactly what
     * observeForever added.
     */
    val entitlementsObserver: Observer<EntitlementsBean> = EntitlementsObserver(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (PurchaseAgent.debugEnabled) {
            Log.d("PurchaseAgent::", "[PaymentIssueManager]onCreate: ")
        }
        // observeForever ignores lifecycles, so only onDestroy stops delivery.
        entitlements.observeForever(entitlementsObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (PurchaseAgent.debugEnabled) {
            Log.d("PurchaseAgent::", "[PaymentIssueManager]onDestroy: ")
        }
        entitlements.removeObserver(entitlementsObserver)
        (activity?.lifecycle as? LifecycleRegistry)?.removeObserver(this)
        activity = null
    }


}
