package consent

import android.app.Activity

/**
 * What the ad code asks of a consent manager (ConsentManager implements it): request the consent
 * state, show the form when one is loaded, and say whether ads may be requested.
 */
interface ConsentHelper {

    fun isReady(): Boolean

    fun setCallbacks(
        onUpdated: (() -> Unit)?,
        onResult: ((Boolean, Int) -> Unit)?,
        onDismissed: (() -> Unit)?
    )

    fun show(activity: Activity)

    fun requestUpdate(activity: Activity)

    fun canRequestAdsState(): Boolean
}
