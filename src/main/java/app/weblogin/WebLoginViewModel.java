package app.weblogin;

import androidx.lifecycle.e1_2;

import kotlinx.coroutines.channels.BufferOverflow;

public final class WebLoginViewModel extends e1_2 {
    public int pageProgress;
    /**
     * Holds one event; a new emit replaces an unread one instead of suspending.
     */
    public final pw.a1_2 events = pw.m.a(1, 0, BufferOverflow.DROP_OLDEST);
}
