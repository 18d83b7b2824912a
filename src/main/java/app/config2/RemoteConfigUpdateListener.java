/*
 * Reacts to real-time Firebase Remote Config updates. Each update is logged and then activated,
 * and completion is handed to a TaskCompleteHandler along with the update and the executor
 * callback. Errors from the update stream are only logged.
 */
package app.config2;

import app.ui.DispatchThunk;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigUpdateListener implements ConfigUpdateListener {
    public final RemoteConfigManager2 updateHandler;
    public final FirebaseRemoteConfig remoteConfig;
    public final Function1<String, Unit> executor;

    public RemoteConfigUpdateListener(Function1<String, Unit> executor, RemoteConfigManager2 updateHandler, FirebaseRemoteConfig remoteConfig) {
        this.updateHandler = updateHandler;
        this.remoteConfig = remoteConfig;
        this.executor = executor;
    }

    @Override
    public final void onUpdate(ConfigUpdate configUpdate) {
        RemoteConfigHolder.getLogger().log(new DispatchThunk(configUpdate, 6));
        // activate() applies the most recently fetched values and returns a Task. The handler is
        // attached to run once that task completes, whether it succeeds or fails.
        this.remoteConfig.activate().addOnCompleteListener(new TaskCompleteHandler(1, configUpdate, this.executor));
    }

    @Override
    public final void onError(FirebaseRemoteConfigException error) {
        RemoteConfigHolder.getLogger().log(new DispatchThunk(error, 5));
    }
}
