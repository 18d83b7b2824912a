/*
 * Completion listener with two untyped slots whose meaning depends on kind. The general
 * constructor takes kind and slots directly, while the second sets kind 0 with the activation
 * callback in first. onComplete casts the slots back by kind, so the slots must match it.
 */
package app.config2

import app.log.AnalyticsHolder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class TaskCompleteHandler : OnCompleteListener<Boolean> {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) : super() {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * remoteConfig is not stored; second holds the manager, which kind 0 does not read.
     */
    constructor(onActivated: (Boolean) -> Unit, manager: RemoteConfigManager2, remoteConfig: FirebaseRemoteConfig) : super() {
        this.kind = 0
        this.first = onActivated
        this.second = manager
    }

    /**
     * kind 0 reports the fetch-and-activate result; kind 1 passes each updated key to a
     * callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Boolean>) {
        when (kind) {
            0 -> {
                val successful = task.isSuccessful
                val onActivated = first as (Boolean) -> Unit
                if (successful) {
                    onActivated(true)
                    RemoteConfigHolder.getLogger().log { "fetchAndActivate success" }
                } else {
                    onActivated(false)
                    // Priority 6 is Android's error level; the failure is logged only when the
                    // holder's logger accepts it.
                    if (RemoteConfigHolder.getLogger().isLoggable(6)) {
                        var message: String? = null
                        // Every tree gets the log call; message is set once the first tree that
                        // accepts priority 6 is reached.
                        for (tree in AnalyticsHolder.trees) {
                            if (message == null && tree.isLoggable(6)) {
                                message = "fetchAndActivate failed"
                            }
                            tree.log(6, message, null)
                        }
                    }
                }
            }
            1 -> {
                for (key in (first as ConfigUpdate).updatedKeys) {
                    (second as (String) -> Unit)(key)
                }
            }
        }
    }
}
