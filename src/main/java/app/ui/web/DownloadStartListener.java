/*
 * Passes every download the WebView starts to SystemUtils.openUrl, using the WebView's context.
 * The user agent, content disposition, MIME type and length are ignored, and a failure to open is
 * only printed as a stack trace.
 */
package app.ui.web;

import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity;

import app.util3.SystemUtils;

public final class DownloadStartListener implements DownloadListener {
    public final WebView webView;

    public DownloadStartListener(WebView view) {
        this.webView = view;
    }

    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        View view = this.webView;
        int activityFlag = SimpleWebActivity.initFlag;
        try {
            SystemUtils.openUrl(view.getContext(), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
