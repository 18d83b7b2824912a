/*
 * Process-wide holder for remote-config state: a mutable manager reference, an initialized flag,
 * an event stream, an enabled state that starts false, and an accessor for a logger tagged
 * RemoteConfig.
 */
package app.config2;

import app.log.AnalyticsHolder;
import app.log.AnalyticsLogger;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RemoteConfigHolder {
    public static boolean initialized;
    public static RemoteConfigManager2 configImpl;
    public static final RemoteConfigHolder INSTANCE = new RemoteConfigHolder();
    public static final MutableSharedFlow events;
    public static final MutableStateFlow enabledState;

    static {
        // The event flow has no replay and no extra buffer and uses SUSPEND. So emit waits until
        // every current subscriber has taken the value, and an event emitted with no subscribers
        // is lost.
        events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        enabledState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    public static AnalyticsLogger getLogger() {
        AnalyticsLogger logger = AnalyticsHolder.logger;
        logger.tag("RemoteConfig");
        return logger;
    }
}
