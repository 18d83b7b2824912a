/*
 * Opens a URL on the bridge's activity when invoked. Kind 0 calls SystemUtils.openWebPage with an
 * empty string and false as the extra arguments; every other kind calls SystemUtils.openUrl.
 */
package app.ui.web;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.util3.SystemUtils;

public final class UrlActionTask implements Function0 {
    public final int kind;
    public final JsBridge bridge;
    public final String url;

    public UrlActionTask(JsBridge jsBridge, String str, int kind) {
        this.kind = kind;
        this.bridge = jsBridge;
        this.url = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SystemUtils.openWebPage(this.bridge.activity, this.url, "", false);
                break;
            default:
                SystemUtils.openUrl(this.bridge.activity, this.url);
                break;
        }
        return Unit.INSTANCE;
    }
}
