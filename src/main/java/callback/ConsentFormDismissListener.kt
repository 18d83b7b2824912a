package callback

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.synerix.android.admob.consent.ConsentManager
import logger.AdLogger

/**
 * Dismissal of the consent form shown by ConsentManager.show: the form is used up, canRequestAds
 * is taken from the new status (not required or obtained) and stored, then onResult (with the
 * error code, 0 when none) and onDismissed are reported.
 */
class ConsentFormDismissListener(
    private val manager: ConsentManager
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        val status = manager.consentStatus
        AdLogger.debug { "onConsentFormDismissed: status: $status, error: ${formError?.errorCode}" }
        manager.consentForm = null
        manager.canRequestAds = manager.canRequestAds ||
            status == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
            status == ConsentInformation.ConsentStatus.OBTAINED
        manager.saveConsentState()
        if (formError != null) {
            manager.logEvent("consent_form_dismiss_failure", formError.errorCode)
        }
        manager.onResult?.invoke(manager.canRequestAds, formError?.errorCode ?: 0)
        manager.onDismissed?.invoke()
    }
}
