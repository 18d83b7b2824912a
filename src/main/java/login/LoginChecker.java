/*
 * Decides whether the WebView cookie store holds a logged-in session for the site, by requiring
 * both a ct0 and an auth_token cookie. updateLoginState recomputes the answer on demand and
 * publishes it through a state flow that starts as false.
 */
package login;

import android.webkit.CookieManager;

import events.CookieMessageEvent;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.log.AnalyticsHolder;
import app.log.AnalyticsLogger;

public final class LoginChecker {

    public final MutableStateFlow<Boolean> loginState = StateFlowKt.MutableStateFlow(false);

    public final boolean checkLogin() {
        String cookies = "";
        try {
            // getCookie can return null when no cookies exist, and a throw leaves the empty
            // string; both cases count as logged out.
            cookies = CookieManager.getInstance().getCookie("https://x.com/");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cookie carries session tokens, so only a redacted marker goes to the log
        CookieMessageEvent event = new CookieMessageEvent(
                cookies == null || cookies.length() == 0 ? cookies : "<redacted>", 7);
        AnalyticsLogger logger = AnalyticsHolder.instance;
        logger.tag("downloader-login");
        logger.log(event);
        if (cookies == null || cookies.length() == 0) {
            return false;
        }

        // The two lookaheads require both names anywhere in the string, in either order. For
        // example, "auth_token=a; ct0=b" matches, while "ct0=b" alone does not.
        Pattern pattern = Pattern.compile("^(?=.*ct0=)(?=.*auth_token=).*");
        Matcher matcher = pattern.matcher(cookies);
        return matcher.matches();
    }

    public final void updateLoginState() {
        boolean isLogin = checkLogin();
        MutableStateFlow<Boolean> mutableState = this.loginState;
        mutableState.getClass();
        mutableState.setValue(isLogin);
    }
}
