package app.startup

import app.billing2.VipBillingManager
import app.purchase2.PurchaseStateReporter
import com.tencent.mars.xlog.Log

/*
 * What the log upload's preamble (AppStartup, run by LogUploadDelegate before each upload) reads:
 * xlog's sys-info line (kind 6 of app/startup2/ProviderFactory, which stays out) and the billing
 * manager's purchase-state reporter.
 */

internal val sysInfoLine: () -> Any? = {
    "Start upload log on Thread:${Thread.currentThread().name}, getSysInfo=\n${Log.getSysInfo()}"
}

/** The purchase-state reporter over the manager's purchases, made on first read. */
internal class PurchaseStateHolder(manager: VipBillingManager) {
    val state = lazy { PurchaseStateReporter(manager.billingRepo.purchaseManager) }
}

internal val VipBillingManager?.stateHolder: PurchaseStateHolder
    get() = PurchaseStateHolder(this!!)
