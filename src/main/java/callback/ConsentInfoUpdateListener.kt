package callback

import com.android.now.appcontext.AppContextHolder
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.synerix.android.admob.consent.ConsentManager
import logger.AdLogger

/**
 * The two listeners of ConsentManager.requestUpdate: kind 0 is passed as the success listener,
 * kind 1 as the failure listener.
 *
 * On success a required consent loads the form (once at a time) and reports onUpdated when it is
 * ready to show; any other status settles canRequestAds, stores it and reports onResult. A failure
 * is logged with its error code and reported through onResult with the ads state kept so far.
 */
class ConsentInfoUpdateListener(
    private val manager: ConsentManager,
    private val kind: Int
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        val status = manager.consentStatus
        AdLogger.debug { "onConsentInfoUpdateSuccess: kind: $kind, status: $status" }
        val context = AppContextHolder.appContext
        if (status == ConsentInformation.ConsentStatus.REQUIRED &&
            UserMessagingPlatform.getConsentInformation(context).isConsentFormAvailable
        ) {
            if (manager.loadInProgress || manager.consentForm != null) {
                manager.onUpdated?.invoke()
                return
            }
            manager.loadInProgress = true
            UserMessagingPlatform.loadConsentForm(
                context,
                { form ->
                    manager.loadInProgress = false
                    manager.consentForm = form
                    manager.onUpdated?.invoke()
                },
                { error ->
                    manager.loadInProgress = false
                    manager.logEvent("consent_form_load_failure", error.errorCode)
                    manager.onResult?.invoke(manager.canRequestAds, error.errorCode)
                }
            )
            return
        }
        manager.canRequestAds = manager.canRequestAds ||
            status == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
            status == ConsentInformation.ConsentStatus.OBTAINED
        manager.saveConsentState()
        manager.onUpdated?.invoke()
        manager.onResult?.invoke(manager.canRequestAds, 0)
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        AdLogger.debug { "onConsentInfoUpdateFailure: kind: $kind, ${formError.errorCode} ${formError.message}" }
        manager.logEvent("consent_info_update_failure", formError.errorCode)
        manager.onResult?.invoke(manager.canRequestAds, formError.errorCode)
    }
}
