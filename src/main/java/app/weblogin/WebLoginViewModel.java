/*
 * ViewModel that holds a mutable pageProgress int and an events MutableSharedFlow created with
 * DROP_OLDEST overflow.
 */
package app.weblogin;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;

public final class WebLoginViewModel extends ViewModel {
    public int pageProgress;
    public final kotlinx.coroutines.flow.MutableSharedFlow events = pw.m.a(1, 0, BufferOverflow.DROP_OLDEST);
}
