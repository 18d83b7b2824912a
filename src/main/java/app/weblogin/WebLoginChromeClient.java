/*
 * WebChromeClient with no overrides, so every callback keeps the platform default.
 */
package app.weblogin;

import android.webkit.WebChromeClient;

public final class WebLoginChromeClient extends WebChromeClient {
}
