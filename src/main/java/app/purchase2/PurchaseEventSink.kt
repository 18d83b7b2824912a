package app.purchase2

import android.os.Bundle

/**
 * Analytics sink of the VIP purchase code: events with a Bundle of params, and user properties.
 */
interface PurchaseEventSink {
    fun logEvent(name: String, bundle: Bundle)

    fun setUserProperty(key: String, value: String)
}
