/*
 * Loads and shows a single AdMob app-open ad, and offers to show it each time the whole process
 * comes back to the foreground. In init, the instance registers itself for activity lifecycle
 * callbacks, which keep currentActivity up to date, and as a process lifecycle observer, whose
 * ON_START event calls show(). loadAd requests an ad only when the SDK reports adapter statuses,
 * consent allows ads, and no load is running or fresh ad cached; loadCallback then stores the ad,
 * stamps its load time and wires its callbacks. show and showIn need a cached ad younger than four
 * hours and no ad already showing; otherwise they report why and start a load. Dismissal or a show
 * failure clears the ad, and dismissal also reloads; every analytics event goes through report to
 * EventAgent.eventListener.
 */
package com.synerix.android.admob.ad

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import base.AdOrientation
import base.AdType
import base.BaseAd
import base.DirectAd

import com.synerix.android.admob.consent.ConsentManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import common.AdLog
import common.EventAgent
import common.ShowStatus

import errors.AdErrors

import java.util.Date

import perf.AdLoadTimer

/**
 * Every instance adds itself to the application and process lifecycles in init, so with more than
 * one instance each one gets ON_START and each may try to show its own ad.
 */
open class AppOpenAdDecoration(private val application: Application, s: String) : BaseAd(s),
    Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Null means nothing is cached: isReady then returns false, and reportNotReady reports
     * LOAD_FAILED unless a load is running.
     */
    private var appOpenAd: AppOpenAd? = null

    private var mediationAdapter: String? = null

    private var showCallback: (() -> Unit)? = null

    /**
     * Both outcomes clear isLoading, so a later loadAd can send a new request.
     */
    private val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AdLog.debug("AppOpenAdDecoration", "onAdFailedToLoad: " + AdErrors.describe(loadAdError))
            isLoading = false
            val code = loadAdError.code
            adListener?.onAdFailedToLoad(code, loadAdError.toString())
            val bundle = Bundle()
            bundle.putString("unit_id", adUnitId)
            bundle.putInt("errorCode", code)
            report("ad_load_fail_c", bundle)
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            AdLog.debug("AppOpenAdDecoration", "onAdLoaded($adFormat:$adUnitId)")
            // The content callback, paid listener and load time are all set before adListener
            // hears of the load, so a show started from that listener already has them.
            appOpenAd = ad
            ad.fullScreenContentCallback = fullScreenCallback
            mediationAdapter = appOpenAd?.responseInfo?.mediationAdapterClassName
            appOpenAd?.onPaidEventListener = paidEventListener
            // isCacheFresh measures the ad's age from this time.
            loadTimeMillis = Date().time
            isLoading = false
            adListener?.onAdLoaded(this@AppOpenAdDecoration)
            report("ad_load_success_c", eventBundle())
        }

    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app as a whole reaches the foreground, not for
     * each activity start; adEnabled is a switch shared by all instances.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!adEnabled) {
            AdLog.debug("AppOpenAdDecoration", "Start时展示开屏广告 开关为: $adEnabled")
            return
        }
        val simpleName = currentActivity?.javaClass?.simpleName
        // Matched on the simple class name, so any activity with a listed name, in any package,
        // stops the show.
        if (simpleName != null && blockedActivities.contains(simpleName)) {
            AdLog.debug("AppOpenAdDecoration", "黑名单页面 ,不展示")
            return
        }
        try {
            show()
        } catch (e: Exception) {
            report("ad_show_error", null)
        }
    }

    /**
     * screenOrientation only goes into the log; the request built below does not use it.
     */
    fun loadAd(screenOrientation: Int) {
        // Treat the SDK as initialized only once adapter statuses are available
        val ready: Boolean = try {
            val map = MobileAds.getInitializationStatus().adapterStatusMap
            map != null && map.isNotEmpty()
        } catch (e: Throwable) {
            false
        }
        if (!ready) {
            AdLog.debug(
                "AppOpenAdDecoration",
                "MobileAds.initialize() must be called prior to preload."
            )
            return
        }
        if (!ConsentManager.getInstance(application).canRequestAds) {
            return
        }
        // Stops a second request while one is running, and keeps a still-fresh cached ad from
        // being replaced.
        if (isLoading || isReady()) {
            return
        }
        AdLog.debug(
            "AppOpenAdDecoration",
            "fetching open ad..."
        )
        isLoading = true
        val builder = AdRequest.Builder()
        // Adds one network extras bundle per mediation adapter class; extras starts empty.
        for ((key, value) in extras) {
            builder.addNetworkExtrasBundle(key, value)
        }
        AdLog.debug(
            "AppOpenAdDecoration",
            "adUnitId: " + adUnitId + " orientation: " + screenOrientation
        )
        val request = builder.build()
        // The result arrives later in loadCallback, which clears isLoading.
        AppOpenAd.load(application.applicationContext, adUnitId, request, loadCallback)
    }

    override fun isReady(): Boolean {
        // Example: an ad loaded 3.5 hours ago is ready; at 4 hours or more it counts as stale even
        // though appOpenAd is still set.
        if (appOpenAd != null && isCacheFresh(4)) {
            return true
        }
        return false
    }

    private var loadTimeMillis: Long = 0

    fun isCacheFresh(hour: Int): Boolean {
        // For hour 4 the limit is 14,400,000 ms; loadTimeMillis starts at 0, so until the first
        // load the cache is never fresh.
        return Date().time - loadTimeMillis < 3600000L * hour
    }

    private var isLoading = false

    /**
     * After a failure or a dismissal the ad is dropped, since an app-open ad object is not shown
     * twice here.
     */
    private val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            AdLog.debug(
                "AppOpenAdDecoration",
                "onAdFailedToShowFullScreenContent.adError: $error"
            )
            // Removes every pending callback and message on the main-thread handler, not only
            // those this class posts.
            handler.removeCallbacksAndMessages(null)
            appOpenAd = null
            isShowing = false
            adListener?.onAdClosed()
            reportFailed()
        }

        override fun onAdShowedFullScreenContent() {
            AdLog.debug("AppOpenAdDecoration", "onAdShowedFullScreenContent")
            isShowing = true
            reportImpression()
        }

        override fun onAdDismissedFullScreenContent() {
            AdLog.debug("AppOpenAdDecoration", "onAdDismissedFullScreenContent")
            handler.removeCallbacksAndMessages(null)
            appOpenAd = null
            isShowing = false
            adListener?.onAdClosed()
            reportDismiss()
            // Reloads at once with the last stored orientation, so an ad can be ready for the next
            // return to the foreground.
            loadAd(orientation)
        }

    }

    /**
     * Maps the ad orientation to a Configuration constant, stores it for later reloads and starts
     * a load.
     */
    override fun onOrientationChanged(orientation: AdOrientation) {
        var ori: Int
        ori = if (orientation == AdOrientation.Landscape) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
        this.orientation = ori
        loadAd(ori)
    }

    fun reportDismiss() {
        report("ad_close_c", eventBundle())
    }

    fun reportFailed() {
        report("ad_failed_to_show", eventBundle())
    }

    fun reportImpression() {
        report("ad_impression_c", eventBundle())
    }

    /**
     * Events are dropped when EventAgent.eventListener is null.
     */
    private fun report(event: String, bundle: Bundle?) {
        if (AdLog.isLoggable(Log.DEBUG)) {
            Log.d("EventAgent", "event=$event, bundle=$bundle")
        }
        EventAgent.eventListener?.invoke(event, bundle)
    }

    override fun show(): Boolean {
        AdLog.debug(
            "AppOpenAdDecoration",
            "=================== show ================"
        )
        val isReady = isReady()

        AdLog.debug(
            "AppOpenAdDecoration",
            "Check open ad: isShowing=$isShowing, isReady=$isReady, currentActivity=$currentActivity"
        )

        // Any failed check makes show report the reason and start a load, and no ad is shown.
        if (isShowing || !isReady || currentActivity == null) {
            reportNotReady()
            loadAd(orientation)
            if (currentActivity != null) {
                AdLog.debug("AppOpenAdDecoration", "show direct ad!")
                DirectAd
            }
            return false
        }
        AdLog.debug("AppOpenAdDecoration", "show open ad!" + currentActivity?.javaClass)
        showCallback = null
        reportOpportunity()
        // currentActivity was checked to be non-null above.
        appOpenAd?.show(currentActivity!!)
        return true
    }

    private fun reportOpportunity() {
        reportShowStart(ShowStatus.SUCCESS, impression = true)
    }

    private fun reportShowStart(status: ShowStatus, impression: Boolean) {
        val bundle = Bundle()
        bundle.putString("unit_id", adUnitId)
        // The code sent is the ShowStatus ordinal, so reordering that enum changes the reported
        // codes.
        bundle.putInt("code", status.ordinal)
        bundle.putBoolean("impression", impression)
        report("ad_about_to_show", bundle)
    }

    fun reportNotReady() {
        // The first case that matches wins: a running load with no ad gives LOAD_NOT_COMPLETED. If
        // the only reason was isShowing, no case matches and nothing is reported.
        val status = when {
            isLoading -> ShowStatus.LOAD_NOT_COMPLETED
            appOpenAd == null -> ShowStatus.LOAD_FAILED
            !isCacheFresh(4) -> ShowStatus.CACHE_EXPIRED
            currentActivity == null -> ShowStatus.SCENE_ABSENT
            else -> null
        }
        if (status != null) {
            reportShowStart(status, impression = false)
        }
    }

    /**
     * Shows in the given activity rather than currentActivity, so SCENE_ABSENT can only come from
     * reportNotReady's own check.
     */
    override fun showIn(activity: Activity, immediate: Boolean): Boolean {
        AdLog.debug(
            "AppOpenAdDecoration",
            "=================== show with specify activity ================"
        )
        val isReady = isReady()

        AdLog.debug(
            "AppOpenAdDecoration",
            "Check open ad: isShowing=$isShowing, isReady=$isReady, currentActivity=$currentActivity"
        )

        if (isShowing || !isReady) {
            reportNotReady()
            loadAd(orientation)
            DirectAd
            return false
        }
        AdLog.debug("AppOpenAdDecoration", "show open ad!" + activity.javaClass)
        showCallback = showCallback
        reportShowStart(ShowStatus.SUCCESS, impression = true)
        // Sets the content callback again before showing; onAdLoaded has already set it once.
        appOpenAd?.fullScreenContentCallback = fullScreenCallback
        appOpenAd?.show(activity)
        return true
    }

    /**
     * Used by reloads after dismissal and after a refused show.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    private val handler = Handler(Looper.getMainLooper())

    private val timeoutTask = Runnable { isLoading = false }

    private val adLoadTimer = AdLoadTimer(application, AdType.APP_OPEN)

    /**
     * Only logs the paid value in micros and its currency code.
     */
    private val paidEventListener = OnPaidEventListener { adValue ->
        AdLog.debug("AppOpenAdDecoration", "onPaidEvent($s): ${adValue.valueMicros} ${adValue.currencyCode}")
    }

    private var extras = HashMap<Class<out MediationExtrasReceiver>, Bundle>()

    /**
     * currentActivity follows the most recent activity to be created, started or resumed.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        val current = currentActivity
        // Matches by instance, so only destroying the current activity clears the reference.
        if (current != null && current === activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Keeps a strong reference until that same activity instance is destroyed.
     */
    private var currentActivity: Activity? = null

    companion object {

        var adEnabled = true

        @Volatile
        private var instance: AppOpenAdDecoration? = null

        /**
         * Shared by all instances; each init adds the same five names again, so duplicates build
         * up, which contains ignores.
         */
        val blockedActivities = mutableListOf<String>()
    }

    /**
     * Kotlin runs initializers in declaration order and this block comes after every property, so
     * all fields are set before any lifecycle callback can reach this object.
     */
    init {
        blockedActivities.add("IntAdActivity")
        blockedActivities.add("OpenAdActivity")
        blockedActivities.add("AppLovinInterstitialActivity")
        blockedActivities.add("AppLovinFullscreenActivity")
        blockedActivities.add("AdActivity")
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

}
