/*
 * Hands out a single RemoteViews built by the factory and reuses it across calls, rebuilding it
 * after a fixed number of reuses.
 */
package app.notification;

import android.widget.RemoteViews;

import kotlin.jvm.functions.Function0;

public final class RemoteViewsPool {

    public final Function0 factory;
    public RemoteViews views;
    public int useCount;

    public RemoteViewsPool(Function0 factory) {
        this.factory = factory;
    }

    // Reuses the cached views up to 50 times, then creates fresh ones
    public final RemoteViews obtainViews() {
        RemoteViews remoteViews = this.views;
        // useCount is 0 right after a build and rises by one on each reuse, so each build is
        // followed by 50 reuses, and the 51st call after the build rebuilds.
        if (remoteViews != null && this.useCount >= 50) {
            remoteViews = null;
        }
        if (remoteViews != null) {
            useCount = useCount + 1;
            return remoteViews;
        }
        remoteViews = (RemoteViews) this.factory.invoke();
        this.views = remoteViews;
        this.useCount = 0;
        return remoteViews;

    }
}
