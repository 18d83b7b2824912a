package app.weblogin;

import android.net.Uri;

import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity;

import app.promo.banner.UiActionFunction;

import app.darktheme.DarkThemeType;
import darktheme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import locator.AppServices;

import login.LoginScreenKt;

import theme.ThemeKt;

/**
 * Kind 0 draws the login top bar; any other kind wraps that same content in the dark app theme.
 */
public final class WebLoginContent implements Function2 {
    public final int kind;
    public final WebLoginActivity this$0;

    public WebLoginContent(WebLoginActivity webLoginActivity, int i) {
        this.kind = i;
        this.this$0 = webLoginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                o1.s_2 composerImpl = (o1.s_2) ((o1.n_2) obj);
                // When the low two bits equal 2 and B() is true, S() skips the body and nothing is
                // redrawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl.B()) {
                    // Host text with a styled scheme prefix.
                    k3.e_2 builder = new k3.e_2();
                    int styleIndex = builder.f(new k3.f0_2(ThemeColors.hintColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                    try {
                        builder.b("https://");
                    } finally {
                        builder.d(styleIndex);
                    }
                    // Only the host part of the login URL is shown after the styled prefix.
                    String host = Uri.parse((String) this.this$0.loginUrl.getValue()).getHost();
                    builder.a.append((CharSequence) host);
                    k3.h_2 annotatedHost = builder.g();
                    composerImpl.X(5004770);
                    boolean changed = composerImpl.h(this.this$0);
                    WebLoginActivity webLoginActivity = this.this$0;
                    Object remembered = composerImpl.M();
                    // The finish callback is created once and cached, and is rebuilt only when the
                    // activity instance changes.
                    if (changed || remembered == o1.m.a) {
                        remembered = new UiActionFunction(0, webLoginActivity, WebLoginActivity.class, "finish", "finish()V", 0, 10);
                        composerImpl.i0(remembered);
                    }
                    composerImpl.p(false);
                    LoginScreenKt.LoginTopBar(annotatedHost, (Function0) ((KFunction) remembered), composerImpl, 0);
                } else {
                    composerImpl.S();
                }
                return unit;
            default:
                o1.s_2 composerImpl2 = (o1.s_2) ((o1.n_2) obj);
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl2.B()) {
                    DarkThemeType darkThemeType = DarkThemeType.Dark;
                    // Always uses the dark theme here, whatever the settings say.
                    ThemeKt.AppTheme(darkThemeType, AppServices.getSettings(), AppServices.getAnalyticsRes(), AppServices.getAppRes(), w1.g_2.d(1698723548, new WebLoginContent(this.this$0, 0), composerImpl2), composerImpl2, 24582);
                } else {
                    composerImpl2.S();
                }
                return unit;
        }
    }
}
