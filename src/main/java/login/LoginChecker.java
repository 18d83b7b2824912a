package login;

import android.webkit.CookieManager;

import events.CookieMessageEvent;

import flow.ChannelKt;
import flow.MutableState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.AnalyticsHolder;
import logging.AnalyticsLogger;

public final class LoginChecker {

    public final MutableState loginState = ChannelKt.stateOf(false);

    public final boolean checkLogin() {
        String cookies = "";
        try {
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

        Pattern pattern = Pattern.compile("^(?=.*ct0=)(?=.*auth_token=).*");
        Matcher matcher = pattern.matcher(cookies);
        return matcher.matches();
    }

    public final void updateLoginState() {
        boolean isLogin = checkLogin();
        MutableState mutableState = this.loginState;
        mutableState.getClass();
        mutableState.updateState(null, isLogin);
    }
}
