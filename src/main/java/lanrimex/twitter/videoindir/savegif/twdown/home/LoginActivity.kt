/*
 * Opens the X login page inside a WebContainerLayout hosted by a WebContainerDecor and closes once
 * login is reported. onCreate logs an analytics event, wires the container with the redirect URL,
 * this activity and itself as LoginListener, then loads the page. onLogin and the back key both
 * finish the activity.
 */
package lanrimex.twitter.videoindir.savegif.twdown.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import listeners.CloseClickListener
import logging.ErrorHandler
import lanrimex.twitter.videoindir.savegif.twdown.R

class LoginActivity : AppCompatActivity(), WebContainerLayout.LoginListener {
    
    private var webViewDecor: WebContainerDecor? = null
    private var webContainer: WebContainerLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val bundle: Bundle? = null
        FirebaseAnalytics.getInstance(this).logEvent("login_start", bundle)
        ErrorHandler.log("EventAgent logEvent[login_start], bundle=null")
        webViewDecor = findViewById(R.id.webViewDecor)
        webContainer = webViewDecor?.findViewById(R.id.webContainerLayout)
        webViewDecor?.visibility = View.VISIBLE
        webViewDecor?.closeView?.setOnClickListener(CloseClickListener(this, 5))
        // Null when the starting intent carries no redirect extra.
        webContainer?.sourceUrl = intent.getStringExtra(EXTRA_LOGIN_REDIRECT_URL)
        webContainer?.activity = this
        // Set before loadUrl so the listener is in place by the time the page starts loading.
        webContainer?.loginListener = this
        webContainer?.loadUrl("https://x.com/login")
    }

    override fun onBackPressed() {
        webViewDecor?.visibility = View.GONE
        finish()
    }

    override fun onLogin() {
        finish()
    }

    companion object {
        const val EXTRA_LOGIN_REDIRECT_URL = "login_redirect_url"
    }
}
