/*
 * Receives a WebView value callback and discards the value.
 */
package app.util3;

import android.webkit.ValueCallback;

public final class IgnoringCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        // A non-Boolean value throws ClassCastException here; null passes the cast.
        Boolean value = (Boolean) obj;
    }
}
