package app.ui.layout

import app.analytics3.Analytics
import lanrimex.twitter.videoindir.savegif.twdown.R
import toast.ToastHelper

/**
 * The error callback of a purchase flow for [productId], chosen by [kind]: 1 -> an upgrade
 * (VipPurchaseLauncher) that could not start: its failure is logged and shown.
 */
class ProductCallback(private val productId: String, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            1 -> {
                Analytics.logEvent("upgrade_subscription_failed", mapOf("product_id" to productId, "reason" to error.message.orEmpty()))
                ToastHelper.show(R.string.purchase_failed)
            }
            else -> throw IllegalArgumentException("ProductCallback kind $kind")
        }
    }
}
