/*
 * Holds the saved state of a suspended WindowShowManager.checkCanShow call and resumes that call.
 */
package app.windowcontrol;

import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig;

import coroutines.Continuation2;

import windows.WindowType;

public final class ShowWindowContinuation extends Continuation2 {

    public final WindowShowManager windowManager;
    public int continuationFlags;
    public WindowType config;
    public WindowShowConfig showConfig;
    public Object result;


    public ShowWindowContinuation(WindowShowManager windowManager, Continuation2 continuation2) {
        super(continuation2);
        this.windowManager = windowManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resumed value is stored in result, and the top bit of continuationFlags is set
        // before checkCanShow is entered again with null arguments and this object.
        continuationFlags |= Integer.MIN_VALUE;
        return this.windowManager.checkCanShow(null, null, this);
    }


}
