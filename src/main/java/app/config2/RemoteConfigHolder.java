package app.config2;

import gy.AnalyticsHolder;
import gy.AnalyticsLogger;

import pw.Channel;
import pw.ChannelKt;
import pw.MutableState;

/**
 * Process-wide static state for remote config. enabledState starts as false.
 */
public final class RemoteConfigHolder {
    public static boolean initialized;
    public static RemoteConfigManager2 instance;
    public static final RemoteConfigHolder INSTANCE = new RemoteConfigHolder();
    public static final Channel events;
    public static final MutableState enabledState;

    static {
        events = ChannelKt.createChannel(0, 7, null);
        enabledState = ChannelKt.createState(Boolean.FALSE);
    }

    /**
     * Tags the shared AnalyticsHolder logger with "RemoteConfig" on every call before returning
     * it.
     */
    public static AnalyticsLogger getLogger() {
        AnalyticsLogger logger = AnalyticsHolder.logger;
        logger.tag("RemoteConfig");
        return logger;
    }
}
