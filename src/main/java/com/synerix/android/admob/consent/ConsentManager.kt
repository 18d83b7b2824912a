/*
 * Wraps the UMP consent state for ads in a single process-wide instance that getInstance creates
 * around the application context. Callers register callbacks, call requestUpdate to fetch consent
 * information, and then call show to display the form once one is ready. Whether ads may be
 * requested is computed once at construction, from a flag saved in the "ad_sp" preferences or from
 * the current consent status, and saveConsentState writes the current value back. The callback
 * objects built here are handed this manager, whose state fields are public and mutable.
 */
package com.synerix.android.admob.consent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

import callback.ConsentFormDismissListener
import callback.ConsentInfoUpdateListener

import com.google.android.gms.internal.consent_sdk.zzc

import consent.ConsentHelper

import event.EventAgent
import event.EventLogLevel

import logger.AdLogger

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation as c_2
import com.google.android.ump.ConsentRequestParameters

class ConsentManager(private val appContext: Context) : ConsentHelper {

    /**
     * Consent information for the application context; consentStatus reads it live on every
     * access.
     */
    private val consentInformation: c_2 =
        zzc.a(appContext.applicationContext)
            .b()

    /**
     * The builder is created on the first request, and each requestUpdate builds fresh parameters
     * from that same builder.
     */
    private val debugSettingsLazy = lazy { ConsentRequestParameters.Builder() }

    var loadInProgress = false
    /**
     * Stays null until it is assigned from outside this class; isReady and show both depend on it.
     */
    var consentForm: ConsentForm? = null
    var onUpdated: (() -> Unit)? = null
    var onResult: ((Boolean, Int) -> Unit)? = null
    var onDismissed: (() -> Unit)? = null

    // consent status 1: not required, 3: obtained
    var canRequestAds = appContext.getSharedPreferences("ad_sp", 0)
        .getBoolean("consent_save_key", false) ||
            consentStatus == 1 ||
            consentStatus == 3
    init {
        // Runs after the property initializers above, so it logs the canRequestAds value they
        // computed.
        AdLogger.debug { "ConsentManager init getConsentStatus: $consentStatus, isRequestAd: $canRequestAds" }
    }

    // consent status 2: required
    override fun isReady() = (consentStatus == 2) && (consentForm != null)

    /**
     * Replaces all three callbacks at once, so passing null for one of them clears it.
     */
    override fun setCallbacks(
        onUpdated: (() -> Unit)?,
        onResult: ((Boolean, Int) -> Unit)?,
        onDismissed: (() -> Unit)?
    ) {
        AdLogger.debug { "observe: onUpdated: $onUpdated" }
        this.onUpdated = onUpdated
        this.onResult = onResult
        this.onDismissed = onDismissed
    }


    /**
     * Does nothing unless a form is loaded and consent is still required; the dismiss listener is
     * given this manager.
     */
    override fun show(activity: Activity) {
        AdLogger.debug { "show: isReady: ${isReady()}" }
        if (isReady()) {
            if (EventLogLevel.isLoggable(3)) {
                Log.d("EventAgent", "event=consent_form_show, bundle=null")
            }
            EventAgent.listener?.invoke("consent_form_show", null)
            consentForm?.show(activity, ConsentFormDismissListener(this))
        }
    }

    /**
     * Each call issues a new request; the UMP API takes the success listener first and the failure
     * listener second, and here they differ only by the integer tag.
     */
    override fun requestUpdate(activity: Activity) {
        AdLogger.debug { "requestUpdate: activity: $activity" }
        if (EventLogLevel.isLoggable(3)) {
            Log.d("EventAgent", "event=consent_info_request, bundle=null")
        }
        EventAgent.listener?.invoke("consent_info_request", null)
        consentInformation.requestConsentInfoUpdate(
            activity,
            debugSettingsLazy.value.build(),
            ConsentInfoUpdateListener(this, 0),
            ConsentInfoUpdateListener(this, 1)
        )
    }

    /**
     * Returns the cached flag, not the live status, so the value only changes when something
     * assigns canRequestAds.
     */
    override fun canRequestAdsState() = canRequestAds

    val consentStatus: Int
        get() = consentInformation.consentStatus

    fun logEvent(event: String, errorCode: Int) {
        val context = appContext.applicationContext
        val bundle = Bundle()
        bundle.putInt("errorCode", errorCode)
        if (context != null) {
            if (EventLogLevel.isLoggable(3)) {
                Log.d("EventAgent", "event=$event, bundle=$bundle")
            }
            EventAgent.listener?.invoke(event, bundle)
        }
    }

    /**
     * Because the constructor ORs in the saved flag, saving true means a later instance starts
     * with canRequestAds true even when the status is 2.
     */
    fun saveConsentState() {
        appContext.getSharedPreferences("ad_sp", 0)
            .edit()
            .putBoolean("consent_save_key", canRequestAds)
            .apply()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: ConsentManager? = null

        /**
         * Double-checked creation: the volatile read skips the lock once an instance exists, and
         * the application context is stored, so passing an Activity does not keep it alive.
         */
        fun getInstance(context: Context): ConsentManager {
            instance?.let { return it }
            synchronized(this) {
                return instance ?: ConsentManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
