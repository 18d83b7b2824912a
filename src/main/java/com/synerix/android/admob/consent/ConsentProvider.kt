/*
 * Re-shows consent through ConsentManager each time an observed activity resumes, and records
 * whether it is paused. The caller sets activity and lifecycle; on destroy it unregisters itself,
 * then drops both references.
 */
package com.synerix.android.admob.consent

import android.app.Activity
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ConsentProvider : LifecycleObserver {

    var activity: Activity? = null
    var lifecycle: Lifecycle? = null
    var paused: Boolean = false
    var callback: (() -> Unit)? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        paused = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        paused = false
        activity?.let {
            Log.d("ConsentProvider", "onResume.show")
            ConsentManager.getInstance(it).show(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Must run before lifecycle is cleared, or nothing would remove this observer.
        lifecycle?.removeObserver(this)
        lifecycle = null
        activity = null
    }
}
