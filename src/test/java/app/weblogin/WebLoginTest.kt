package app.weblogin

import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import app.promo.banner.UiActionFunction
import app.services2.LoginStore
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity
import lanrimex.twitter.videoindir.savegif.twdown.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The web login: the drawer's login item (UiActionFunction kind 17) opens the login screen on the
 * login URL; the app is signed in once the site's two cookies are there (LoginChecker), and the
 * same item then logs out by clearing them.
 */
@RunWith(RobolectricTestRunner::class)
class WebLoginTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cookies = CookieManager.getInstance()

    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun signOut() {
        screens.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        idle(1)
        cookies.removeAllCookies(null)
        LoginStore.checker.updateLoginState()
        // the login screen forces the dark theme on itself (applyTheme: AppCompat's local night mode), which
        // Robolectric leaves in the shared configuration: later tests start in the day configuration again
        RuntimeEnvironment.setQualifiers("+notnight")
    }

    private fun main(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()

    private fun idle(seconds: Long) {
        for (i in 0 until seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /** The drawer's login item, as MainActivity builds it. */
    private fun loginItem(main: MainActivity) =
        UiActionFunction(0, main, MainActivity::class.java, "onLoginClick", "onLoginClick()V", 0, 17)

    @Test
    fun theLoginItemOpensTheLoginPageAndTheSitesCookiesSignTheUserIn() {
        val main = main()
        loginItem(main).invoke()
        val intent = shadowOf(app).nextStartedActivity
        val loginUrl = app.getString(R.string.web_login_url)
        assertEquals(WebLoginActivity::class.java.name, intent.component!!.className)
        assertEquals(loginUrl, intent.getStringExtra("url"))

        val controller = Robolectric.buildActivity(WebLoginActivity::class.java, intent).setup().also { screens += it }
        val login = controller.get()
        val webView = login.findViewById<WebView>(R.id.webView)
        assertEquals(loginUrl, shadowOf(webView).lastLoadedUrl)

        // the site signs in: it sets its cookies, then its next page finishes loading
        cookies.setCookie("https://x.com/", "ct0=token")
        cookies.setCookie("https://x.com/", "auth_token=secret")
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://x.com/home")
        idle(3)
        assertTrue(LoginStore.isLogin.value)
        assertTrue(login.isFinishing)
    }

    @Test
    fun signedOutWithoutEitherCookie() {
        cookies.setCookie("https://x.com/", "ct0=token")
        assertFalse(LoginStore.checker.checkLogin())
        cookies.removeAllCookies(null)
        cookies.setCookie("https://x.com/", "auth_token=secret")
        assertFalse(LoginStore.checker.checkLogin())
        cookies.setCookie("https://x.com/", "ct0=token")
        assertTrue(LoginStore.checker.checkLogin())
    }

    @Test
    fun theLoginItemLogsOutAndClearsBothCookies() {
        cookies.setCookie("https://x.com/", "ct0=token")
        cookies.setCookie("https://x.com/", "auth_token=secret")
        val main = main()
        assertTrue(LoginStore.isLogin.value)
        loginItem(main).invoke()
        assertNull(cookies.getCookie("https://x.com/"))
        assertFalse(LoginStore.checker.loginState.value)
        // signed out, no login page was opened
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == WebLoginActivity::class.java.name })
    }
}
