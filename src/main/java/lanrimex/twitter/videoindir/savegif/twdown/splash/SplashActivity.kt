/*
 * Decides at launch whether to show a splash interstitial before moving on to the guide or main
 * screen. Premium users skip ads entirely. Users whose consent allows ads get a splash ad loaded,
 * and after five seconds showSplashAd either shows it with a countdown or, if it isn't loaded,
 * goes straight on. Otherwise a consent info update is requested and the app continues without
 * ads. Every path ends in launchMain, which uses isFinishing to avoid running twice and counts
 * launches in shared preferences to pick the first-run guide.
 */
package lanrimex.twitter.videoindir.savegif.twdown.splash

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.adsdk.android.admob.AdLog
import com.adsdk.android.admob.AdManager
import com.adsdk.android.admob.consent.ConsentErrorListener
import com.adsdk.android.admob.consent.ConsentManager
import com.adsdk.android.admob.consent.ConsentSuccessListener
import com.adsdk.android.admob.event.EventAgent
import com.adsdk.android.base.BaseActivity
import com.adsdk.android.config.SplashConfig
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R
import lanrimex.twitter.videoindir.savegif.twdown.databinding.ActivitySplashBinding
import lanrimex.twitter.videoindir.savegif.twdown.premium.PremiumManager
import lanrimex.twitter.videoindir.savegif.twdown.view.activity.GuideActivity
import lanrimex.twitter.videoindir.savegif.twdown.view.activity.MainActivity

class SplashActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Shows the interstitial only when its unit is found and already loaded, and starts the
         * close countdown alongside it; any other state falls through to launchMain, so the splash
         * doesn't wait any longer.
         */
        fun showSplashAd(activity: SplashActivity) {
            val interstitialAd = AdManager.adUnits.find("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            if (interstitialAd != null && interstitialAd.isLoaded) {
                activity.apply {
                    countDownTimer.start()
                    interstitialAd.show(
                        findViewById<FrameLayout>(R.id.flContainer),
                        R.layout.layout_ad_native_medium_splash
                    )
                    binding?.viewModel?.showAd?.set(true)
                }
            } else {
                activity.launchMain()
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    private var binding: ActivitySplashBinding? = null

    /**
     * Runs on the main handler 5000 ms after onCreate starts loading the ad.
     */
    private val startAction: () -> Unit = {
        Log.d("SplashActivity", "runnable.run")
        showSplashAd(this@SplashActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        M().t(1)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        binding?.lifecycleOwner = this
        binding?.viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        SplashConfig.openSpAdTested = false
        GlobalScope.launch {
            loadSplashConfig(this@SplashActivity)
        }
        when {
            PremiumManager.isPremium() -> {
                // Clears all registered ad units, so no ad is found for a premium user.
                AdManager.adUnits.units.clear()
                launchMain()
            }
            ConsentManager.get(this@SplashActivity).canRequestAds -> {
                val splashAd = AdManager.adUnits.create(this, 1, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                splashAd?.setListener(SplashAdListener())
                splashAd?.let { it.onLoaded = SplashLoadListener(this@SplashActivity, it) }
                splashAd?.load()
                // Gives the ad five seconds to load; after that the splash ad is shown or skipped,
                // whether or not loading has finished.
                handler.postDelayed(startAction, 5000L)
            }
            else -> {
                // Consent not obtained yet: request the consent info update and continue without ads
                val consentManager = ConsentManager.get(this@SplashActivity)
                if (consentManager.context != null) {
                    if (AdLog.isLoggable(5)) {
                        Log.w("EventAgent", "event=consent_info_request, bundle=null")
                    }
                    EventAgent.tracker?.logEvent("consent_info_request", null)
                }
                val params = ConsentRequestParameters.Builder()
                    .setConsentDebugSettings(null)
                    .build()
                consentManager.consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    ConsentSuccessListener(consentManager),
                    ConsentErrorListener(consentManager)
                )
                launchMain()
            }
        }
        findViewById<TextView>(R.id.tvSkip)?.setOnClickListener {
            launchMain()
        }
    }

    /**
     * Runs for 6000 - 1000 = 5000 ms with a tick each second; the label shows whole seconds left
     * by integer division, so 3500 ms gives 3, and finishing moves on through launchMain.
     */
    private val countDownTimer = object : CountDownTimer(6000L - 1000L, 1000L) {
        override fun onFinish() {
            launchMain()
        }

        override fun onTick(millisUntilFinished: Long) {
            binding?.viewModel?.countDown?.set(
                getString(R.string.close) + " (" + millisUntilFinished / 1000 + ")"
            )
        }
    }

    fun launchMain() {
        // The skip button, the timer's finish and the ad paths can all call this; isFinishing
        // stops a second call after finish() from starting another activity.
        if (isFinishing) return
        FirebaseAnalytics.getInstance(this).logEvent("launch", null)
        countDownTimer.cancel()
        // A stored count of 0 means first launch, which opens the guide; the count is then
        // incremented, so the next start goes to MainActivity.
        if (getSharedPreferences("TwDown", 0).getInt("start_up_times", 0) == 0) {
            startActivity(Intent(this, GuideActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        getSharedPreferences("TwDown", 0).run {
            edit().putInt("start_up_times", getInt("start_up_times", 0) + 1).apply()
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending startAction so that showSplashAd doesn't run on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        countDownTimer.cancel()
    }
}
