/*
 * Closes the xlog appender when the observed lifecycle owner reaches ON_DESTROY; every other
 * lifecycle event is ignored.
 */
package log.upload;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.mars.xlog.Log;

public final class AppenderCloseObserver implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            Log.appenderClose();
        }
    }
}
