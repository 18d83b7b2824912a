/*
 * Copies each page title the WebView reports into the activity's TitleViewModel state flow. A null
 * title is replaced with an empty string, so the flow never holds null.
 */
package app.ui.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TitleChromeClient extends WebChromeClient {
    public final SimpleWebActivity activity;

    public TitleChromeClient(SimpleWebActivity simpleWebActivity) {
        this.activity = simpleWebActivity;
    }

    public final void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        TitleViewModel titleViewModel = (TitleViewModel) this.activity.titleViewModel.getValue();
        if (str == null) {
            str = "";
        }
        MutableStateFlow mutableState = titleViewModel.title;
        mutableState.getClass();
        // A StateFlow ignores a value equal to its current one, so the same title received twice
        // notifies collectors only once.
        mutableState.setValue(str);
    }
}
