package app.batch;

import kotlinx.coroutines.flow.SharingStarted;

public abstract class ChannelHolder {

    /**
     * How the batch screen's state flows are shared: while subscribed, kept five seconds after the
     * last collector leaves. Created when the class loads and shared by all users.
     */
    public static final SharingStarted sharingStarted = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);

}
