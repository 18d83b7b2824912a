package app.batch;

import flow.EventFlow;
import flow.EventFlows;

public abstract class ChannelHolder {

    /**
     * A single flow, created when the class loads and shared by all users.
     */
    public static final EventFlow events = EventFlows.create(2);

}
