package app.main

import app.analytics.PlayerAnalyticsTracker
import app.billing2.VipBillingManager
import app.config.UidManager
import app.purchase.vip.PurchaseFacade

// The names the drawer's click handler (SettingsItemClickHandler) reads its sources under.

/** Which analytics variant the tracker logs for: 0 logs the drawer's click events. */
fun PlayerAnalyticsTracker.getVariant(): Int = variant

/** The user's paid state. */
operator fun PurchaseFacade.invoke(): Boolean = VipBillingManager.isVip()

/** The uid the server gave this install, once fetched. */
val UidManager.userId: String?
    get() = savedUid

/** Reads the cache size again after the drawer's clean-cache entry emptied the caches. */
fun MainViewModel.updateCacheSize() = MainViewModel.refreshCacheSize(this)

/** Deletes one cached file (ClearCacheJob). */
fun java.io.File.deleteCacheEntry() {
    val deleted = delete()
    AppLog.tag("")
    AppLog.d { "delete: $deleted" }
}
